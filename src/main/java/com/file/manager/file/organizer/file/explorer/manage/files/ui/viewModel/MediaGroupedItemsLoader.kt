package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import android.content.Context
import app.model2.DateGroupedItems
import app.model2.MediaFileItem
import app.consent.DateGroups
import java.util.ArrayList
import java.util.TreeMap
import java.util.TreeSet

class MediaGroupedItemsLoader(
    private val viewModel: MediaViewModel,
    private val items: List<MediaFileItem>,
    private val context: Context
) {
    suspend fun load() {
        // Loaded once into a set so each membership check below is a hash lookup rather than a
        // list scan.
        val favoritePaths = viewModel.localDataSource.getFavoritePaths().toSet()

        // Keep groups sorted using a TreeSet with a comparator
        val sortedGroups = TreeSet<DateGroupedItems>(DateComparator())
        val map = TreeMap<String, ArrayList<MediaFileItem>>()
        val newListFactory = NewListFactory
        for (item in items) {
            // If the file path is already saved in the database
            if (favoritePaths.contains(item.path)) {
                // Only sets the flag for favourites and never clears it, so items already marked
                // stay marked.
                item.isSelected = true
            }

            // The group title comes from size2, and all items with the same title share one list.
            val dateGroupTitle = DateGroups.formatGroup(context, item.size2)
            item.formattedDate = dateGroupTitle

            // computeIfAbsent using the list factory
            map.computeIfAbsent(dateGroupTitle, newListFactory).add(item)
        }

        // Convert the map entries to DateGroupedItems in the sorted set
        for ((title, group) in map.entries) {
            // Group order comes from DateComparator, not from the map's alphabetical key order.
            sortedGroups.add(DateGroupedItems(title, group))
        }
        // setValue must run on the main thread.
        viewModel.groupedItemsLiveData.setValue(sortedGroups.toList())
    }
}
