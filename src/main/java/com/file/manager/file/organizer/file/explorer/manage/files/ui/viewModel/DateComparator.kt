/*
 * Sorts date groups by their newest item's modified time, latest first, breaking ties by the
 * group's date text, through SortComparator index 27.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import app.model2.DateGroupedItems
import comparators.SortComparator

/**
 * Orders date groups newest first.
 */
class DateComparator : Comparator<DateGroupedItems> {
    private val groups = SortComparator(27)

    override fun compare(first: DateGroupedItems, second: DateGroupedItems): Int = groups.compare(first, second)
}
