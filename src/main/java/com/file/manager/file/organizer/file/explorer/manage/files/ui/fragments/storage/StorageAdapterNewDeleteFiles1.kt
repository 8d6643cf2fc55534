/*
 * Confirmation callback for deleting the selection; false does nothing. On true, each selected id
 * maps to the first current item with that path hash, and the activity deletes the matches,
 * reporting to StorageAdapterNewHandleFileDeleting1. Action mode ends, the list is resubmitted
 * without those positions and the deleted paths are rescanned.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.deleteFilesWithConfirm
import media.MediaScanner
import app.model2.FileDirItem

internal class StorageAdapterNewDeleteFiles1(private val adapter: StorageAdapterNew) : (Boolean) -> Unit {
    override fun invoke(confirm: Boolean) {
        if (confirm) {
            val itemsToDelete = ArrayList<FileDirItem>(adapter.selectedIds.size)
            val positions = arrayListOf<Int>()
            adapter.selectedIds.forEach { id ->
                val idx = adapter.currentList.indexOfFirst { it.path.hashCode() == id }
                // Ids with no matching item are skipped.
                if (idx != -1) {
                    positions.add(idx)
                    itemsToDelete.add(adapter.currentList[idx])
                }
            }
            // remove from the highest position down so earlier removals don't shift later ones
            positions.sortDescending()
            val deleteCallback = StorageAdapterNewHandleFileDeleting1(adapter)
            val containsDirs = itemsToDelete.any { it.isDirectory }
            val firstPath = itemsToDelete.firstOrNull()?.path
            // Only the delete request depends on this check; the list update and media scan below
            // still run.
            if (!firstPath.isNullOrEmpty()) {
                adapter.activity.deleteFilesWithConfirm(itemsToDelete, containsDirs, deleteCallback)
            }
            adapter.finishActMode()
            // All removals are applied to one copy of the current list, so the descending order keeps the
            // remaining indexes valid.
            val remaining = adapter.currentList.toMutableList()
            // For example, positions [1, 4, 2] become [4, 2, 1], so each removeAt still hits the
            // originally matched item.
            positions.forEach { index ->
                remaining.removeAt(index)
            }
            adapter.submitList(remaining)
            val mediaPaths = itemsToDelete.map { it.path }
            MediaScanner.scanPaths(mediaPaths)
        }
    }
}
