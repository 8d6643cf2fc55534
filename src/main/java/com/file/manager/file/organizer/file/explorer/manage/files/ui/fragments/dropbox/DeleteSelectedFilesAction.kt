/*
 * Deletes the adapter's selected items from Dropbox when invoked; the Boolean it receives is
 * ignored. When the view model reports success and failure counts, this removes the matching rows
 * from the adapter's list, refreshes the selection and the data, and shows both counts in a toast.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import android.util.Log

internal class DeleteSelectedFilesAction(private val fragment: DropBoxFragment) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        fragment.showMessage("We're in the process of deleting  your selected data. Please hold on for a moment...")
        fragment.diComponent.dropBoxViewModel.crudOperations(
            "drop_box_delete",
            fragment.adapter.getSelectedItems(),
            fragment.breadCrumbPath
        ) { success, failed, hasError, error ->
            if (hasError) Log.e("DropBoxFragmentLogs", "Error: $error")
            fragment.adapter.apply {
                val updatedList = currentList.toMutableList()
                // Each lookup runs against the list after earlier removals, so the index given to
                // notifyItemRemoved is the adapter position at that moment. Every selected id with
                // a match is removed, even when an error was logged.
                for (id in selectedIds) {
                    // Selected ids hold the hash code of each item's path, so the match compares
                    // hashes; an id with no match is skipped.
                    val index = updatedList.indexOfFirst { it.pathLower.hashCode() == id }.takeIf { it != -1 }
                    index?.let {
                        updatedList.removeAt(it)
                        notifyItemRemoved(it)
                    }
                }
                updateItems(updatedList)
                refreshSelectionState()
            }
            fragment.refreshData()
            fragment.showToast("Files deleted: Success: $success, Failed: $failed")
        }
    }
}
