/*
 * Sorts a drive file list by a numeric sort type and direction, then hands the result to onSorted
 * on the main dispatcher. Sorting runs on the caller's dispatcher, and only the callback switches
 * threads.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import app.listeners.AppUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import app.model2.FileDirItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getDriveSortedData(
    sortOrder: Int,
    sortType: Int,
    files: List<FileDirItem>,
    onSorted: (List<FileDirItem>) -> Unit
) {
    // Only 1 means descending; any other value, such as 0, 2 or -1, sorts ascending.
    val internalSortOrder=if(sortOrder == 1)SortOrder.DESCENDING_ORDER else SortOrder.ASCENDING_ORDER
    val isAscending =
        internalSortOrder == SortOrder.ASCENDING_ORDER

    // branches follow the declaration order of the sort type values
    val sortedFiles = when (SortType.fromValue(sortType).ordinal) {
        0 -> if (isAscending) AppUtils.sortByComparator(
            3,
            files
        ) else  AppUtils.sortByComparator(4, files)


        // Sort type ordinal 1 returns the input list unchanged in both directions, unlike in
        // getSortedData.
        1 -> files
        2 -> if (isAscending) AppUtils.sortByComparator(
            5,
            files
        ) else  AppUtils.sortByComparator(6, files)

        3 -> if (isAscending) AppUtils.sortByComparator(
            7,
            files
        ) else  AppUtils.sortByComparator(8, files)

        else -> throw NoWhenBranchMatchedException()
    }

    // Delivering on Main lets onSorted update UI state directly even when the caller sorted on a
    // background dispatcher.
    withContext(Dispatchers.Main) {
        @Suppress("UNCHECKED_CAST")
        onSorted(sortedFiles as List<FileDirItem>)
    }
}
