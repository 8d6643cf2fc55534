/*
 * Rename callback that reports the old and new paths to selectionListener first. If the old path
 * is still listed, it updates the item's path and name, resubmits the list with the item at the
 * same index, ends action mode and runs onComplete.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.bumptech.glide.c_2
import app.model2.MediaFileItem

internal class StorageAdapterNewRenameItem1(private val adapter: StorageAdapterNew,private val item: MediaFileItem,private val onComplete: (() -> Unit)?) : (String) -> Unit {
    override fun invoke(newPath: String) {
        adapter.selectionListener?.onItemRenamed(item.path, newPath)
        val itemPath = item.path
        val index = adapter.currentList.indexOfFirst { it.path == itemPath }
        // A missing path gives -1, which is outside indices. In that case only the listener is
        // notified.
        if (index in adapter.currentList.indices) {
            item.path = newPath
            item.name = c_2.G(newPath)
            // Submits a new list instance, since ListAdapter ignores a resubmission of the same
            // list.
            adapter.submitList(adapter.currentList.toMutableList().apply { set(index, item) }.toMutableList())
            adapter.finishActMode()
            onComplete?.invoke()
        }
    }
}
