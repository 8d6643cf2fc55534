/*
 * Sorts Dropbox listings so folders come first. Folders always use one fixed comparator, and other
 * items use one picked by sortOption. Both lists then go, on the main dispatcher, to
 * SortDropboxItemsResult, which joins them for onSorted.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.Metadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.listeners.AppUtils

internal class SortDropboxItemsCoroutine( private val items: MutableList<Metadata>,  private val sortOption: Int, private val    onSorted: (List<Metadata>) -> Unit) {


     suspend fun   invokeSuspend() {
            val (folders, files) = items.partition { it is FolderMetadata }
            val foldersSorted = AppUtils.sortByComparator(19, folders)
            // Any sortOption other than 1, 2, 16 or 4 falls to the else comparator.
            val filesSorted = when (sortOption) {
                1 -> AppUtils.sortByComparator(20, files)
                2 -> AppUtils.sortByComparator(18, files)
                16 -> AppUtils.sortByComparator(21, files)
                4 -> AppUtils.sortByComparator(22, files)
                else -> AppUtils.sortByComparator(23, files)
            }
            // Sorting runs on the caller's dispatcher; only the callback moves to Main.
            withContext(Dispatchers.Main) {
                val folders1 = foldersSorted
                val files1 = filesSorted
                SortDropboxItemsResult(onSorted, folders1, files1).invokeSuspend()
            }
        }

}
