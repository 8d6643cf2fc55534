/*
 * Sorts a file list by a numeric sort type and direction, using a different comparator per case,
 * then passes the sorted list to onSorted on the main dispatcher. Unlike getDriveSortedData, every
 * sort type here, including ordinal 1, is actually sorted.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import app.listeners.AppUtils
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import app.model2.FileDirItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 suspend fun getSortedData(
    sortOrder: Int,
    sortType: Int,
    files: List<FileDirItem>,
    onSorted: (List<FileDirItem>) -> Unit
) {
    // Any sortOrder other than 1 is treated as ascending; for example, both 0 and 5 give
    // ascending.
    val internalSortOrder=if(sortOrder == 1)SortOrder.DESCENDING_ORDER else SortOrder.ASCENDING_ORDER
    val isAscending = internalSortOrder == SortOrder.ASCENDING_ORDER

    // branches follow the declaration order of the sort type values
    val sortedFiles = when (SortType.fromValue(sortType).ordinal) {
        0 -> if (isAscending) AppUtils.sortByComparator(
            11,
            files
        ) else AppUtils.sortByComparator(12, files)

        // Ordinal 1 is sorted here, whereas the drive variant returns the files untouched for this
        // type.
        1 -> if (isAscending) AppUtils.sortByComparator(
            9,
            files
        ) else AppUtils.sortByComparator(10, files)
        2 -> if (isAscending) AppUtils.sortByComparator(
            13,
            files
        ) else AppUtils.sortByComparator(14, files)
        3 -> if (isAscending) AppUtils.sortByComparator(
            15,
            files
        ) else AppUtils.sortByComparator(16, files)
        else -> throw NoWhenBranchMatchedException()
    }

    // The switch to Main happens only after sorting, so the sorting itself stays on whatever
    // dispatcher the caller chose.
    withContext(Dispatchers.Main) {
        @Suppress("UNCHECKED_CAST")
        onSorted(sortedFiles as List<FileDirItem>)
    }
}
