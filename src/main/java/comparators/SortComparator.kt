/*
 * Picks one sort key and direction from the index and compares through small extractors that
 * understand FileDirItem, App, Dropbox Metadata and DateGroupedItems. Anything else falls back to
 * its toString for names and to 0 for sizes and dates. An index not listed in compare sorts by
 * name ascending.
 */
package comparators

import app.model2.App
import app.model2.DateGroupedItems
import app.model2.FileDirItem
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.Metadata
import java.util.Locale

/**
 * The app's list orderings in one comparator, picked by index:
 * 3/4 and 11/12 name ascending/descending, 5/6 and 13/14 size, 7/8 and 15/16 type (extension),
 * 9/10 date modified, 17 apps by name, Dropbox (the sort dialog's name, date, type and size):
 * 20 files by name, 18 newest first, 21 by type, 22 largest first, 19 folders and 23 by name,
 * 24 newest first, 27 date groups newest first.
 */
class SortComparator(private val index: Int) : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int = when (index) {
        3, 11, 17, 19, 20, 23 -> byName(first, second)
        4, 12 -> byName(second, first)
        5, 13 -> bySize(first, second)
        6, 14, 22 -> bySize(second, first)
        7, 15, 21 -> byType(first, second)
        8, 16 -> byType(second, first)
        9 -> byDate(first, second)
        10, 18, 24 -> byDate(second, first)
        27 -> byGroup(first, second)
        else -> byName(first, second)
    }

    /**
     * A null item gives an empty name and so sorts first by name; names are lowercased in the
     * default locale, so letter case does not split the order.
     */
    private fun name(item: Any?): String = when (item) {
        is FileDirItem -> item.name
        is App -> item.name
        is Metadata -> item.name
        else -> item?.toString() ?: ""
    }.lowercase(Locale.getDefault())

    private fun size(item: Any?): Long = when (item) {
        is FileDirItem -> item.size
        is App -> item.size
        is FileMetadata -> item.size
        else -> 0L
    }

    /**
     * Dropbox files use serverModified, and a date group uses its newest item; an empty group or a
     * missing time gives 0, the oldest.
     */
    private fun date(item: Any?): Long = when (item) {
        is FileDirItem -> item.modified
        is App -> item.date
        is FileMetadata -> item.serverModified?.time ?: 0L
        is DateGroupedItems -> item.listItems.maxOfOrNull { it.modified } ?: 0L
        else -> 0L
    }

    /**
     * Takes the text after the last dot, or empty text when there is none: photo.JPG gives jpg and
     * README gives empty, which sorts before any extension.
     */
    private fun type(item: Any?): String = when (item) {
        is FileDirItem -> item.path.substringAfterLast('.', "")
        else -> name(item).substringAfterLast('.', "")
    }.lowercase(Locale.getDefault())

    private fun byName(a: Any?, b: Any?) = name(a).compareTo(name(b))

    private fun bySize(a: Any?, b: Any?) = size(a).compareTo(size(b))

    private fun byDate(a: Any?, b: Any?) = date(a).compareTo(date(b))

    /**
     * Equal extensions fall back to ascending name order.
     */
    private fun byType(a: Any?, b: Any?) = type(a).compareTo(type(b)).let { if (it != 0) it else byName(a, b) }

    // Newest group first; groups of the same time keep apart by their headings.
    private fun byGroup(a: Any?, b: Any?): Int {
        val byTime = date(b).compareTo(date(a))
        if (byTime != 0) return byTime
        // Equal newest times are ordered by the heading text ascending; an item that is not a
        // group counts as an empty heading.
        return ((a as? DateGroupedItems)?.date ?: "").compareTo((b as? DateGroupedItems)?.date ?: "")
    }
}

typealias IndexedComparator = SortComparator
