/*
 * Reacts to a Boolean answer about one row. On true, the row's hash is added to the selection and
 * write access is requested for the first selected path. Once access is granted, the selected
 * entries are matched in currentList, handed to confirmDelete, and removed from the shown list in
 * a single submitList. On false, only the holder's position is reported to the listener.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.bumptech.glide.getScope
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.confirmDelete
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showErrorToast
import app.dropbox.selection.FileItemViewHolder
import app.model2.FileDirItem
import app.model2.MediaFileItem
import kotlinx.coroutines.launch

class ButtonDeleteCallback(
    private val adapter: StorageAdapter,
    private val selection: StorageItemMenuListener,
    private val holder: FileItemViewHolder,
) : (Boolean) -> Unit {

    /**
     * Only true starts deletion; false forwards layoutPosition to onProgress and changes no
     * selection.
     */
    override fun invoke(selected: Boolean) {
        val adapter = this.adapter
        if (selected) {
            val selectedIds = adapter.selectedIds
            val itemHash = selection.itemHash
            // The check keeps a hash from being added twice when the row is already selected.
            if (!selectedIds.contains(itemHash)) {
                selectedIds.add(itemHash)
            }
            // selectedIds is non-empty after the add, so getSelectedItems() is what decides; if it
            // finds no matching items, nothing happens.
            if (!selectedIds.isEmpty() && !adapter.getSelectedItems().isEmpty()) {
                val firstSelectedItem = adapter.getSelectedItems().first().path
                // Access is requested only for the first selected path; if it is denied, the
                // selection and the list stay as they are.
                adapter.activity.requestWriteAccess(firstSelectedItem) { granted ->
                    if (granted) {
                        val files = ArrayList<FileDirItem>(adapter.selectedIds.size)
                        val positions = ArrayList<Int>()
                        for (selectedId in adapter.selectedIds) {
                            // indexOfFirst matches by path hash; ids not found (-1) are skipped,
                            // so files and positions stay paired one to one.
                            val index = adapter.currentList.indexOfFirst { it.path.hashCode() == selectedId }
                            if (index != -1) {
                                positions.add(index)
                                files.add(adapter.currentList[index])
                            }
                        }
                        // Remove from the highest position down so earlier indices stay valid
                        positions.sortDescending()
                        // The flag is true when at least one selected entry is a directory, and it
                        // is passed to confirmDelete.
                        var addTopParent = false
                        for (file in files) {
                            if (file.isDirectory) {
                                addTopParent = true
                                break
                            }
                        }
                        val mediaFileItem = files.firstOrNull()
                        if (mediaFileItem != null) {
                            val itemPath = mediaFileItem.path
                            // An empty first path skips confirmDelete, but action mode still ends
                            // and the rows are still removed below.
                            if (!itemPath.isEmpty()) {
                                adapter.activity.confirmDelete(
                                    files,
                                    addTopParent
                                ) { success ->
                                    if (!success) {
                                        // The error toast is launched on the activity's coroutine
                                        // scope, while a success only triggers a refresh.
                                        adapter.activity.getScope().launch {
                                            adapter.activity.showErrorToast(R.string.unknown_error_occurred)
                                        }
                                    } else {
                                        adapter.selectionListener?.onRefresh()
                                    }
                                }
                            }
                        }
                        adapter.finishActMode()
                        // All removals go into one copy of the current list, which is submitted once.
                        val newItems = adapter.currentList.toMutableList()
                        // Example: positions [1, 4] are sorted to [4, 1]. Removing 4 first leaves
                        // index 1 pointing at the same row, whereas ascending order would shift
                        // the second index.
                        for (position in positions) {
                            newItems.removeAt(position)
                        }
                        adapter.submitList(newItems)
                    }
                }
            }
        } else {
            adapter.selectionListener?.onProgress(holder.layoutPosition)
        }
    }
}
