/*
 * Sorts a Drive file listing off the main thread with one of four comparators, then hands the
 * result back on the main thread.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import androidx.lifecycle.viewModelScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sorts a Drive folder's listing as the sort sheet stored it (sortType and sortOrder are the
 * SortType and SortOrder ordinals) and hands the sorted list to onSorted on the main thread.
 */
fun FileViewModel.sortFiles(
    files: List<File>,
    sortType: Int,
    sortOrder: Int,
    onSorted: (List<File>) -> Unit
) {
    // The work runs on Dispatchers.Default in viewModelScope. If the view model is cleared first,
    // the job is cancelled and onSorted is not called.
    viewModelScope.launch(Dispatchers.Default) {
        val comparator: Comparator<File> = when (SortType.fromValue(sortType)) {
            // Names compare case-insensitively, with a null name counted as empty: b, A, c sort to
            // A, b, c.
            SortType.BY_NAME -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name.orEmpty() }
            // A file with no modifiedTime counts as 0, so it comes first when ascending.
            SortType.BY_DATE_MODIFIED -> compareBy { it.modifiedTime?.value ?: 0L }
            // A null size also counts as 0.
            SortType.BY_SIZE -> compareBy { it.getSize() ?: 0L }
            SortType.BY_TYPE -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.mimeType.orEmpty() }
        }
        // Any sortOrder other than the descending ordinal sorts ascending; reversed turns A, b, c
        // into c, b, A. sortedWith returns a new list and leaves files as passed.
        val sorted = files.sortedWith(
            if (sortOrder == SortOrder.DESCENDING_ORDER.ordinal) comparator.reversed() else comparator
        )
        withContext(Dispatchers.Main) { onSorted(sorted) }
    }
}
