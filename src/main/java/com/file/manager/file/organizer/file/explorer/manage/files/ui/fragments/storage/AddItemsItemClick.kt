/*
 * Tap handler for list entries: a folder opens by its path alone, while a file opens with the
 * device-storage destination id, and the position argument is ignored.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import app.model2.FileDirItem
import com.file.manager.file.organizer.file.explorer.manage.files.R

internal class AddItemsItemClick(private val fragment: DeviceStoragesFragment) :
    (FileDirItem, Int) -> Unit {
    override fun invoke(item: FileDirItem, p1: Int) {
        if (item.isDirectory) {
            fragment.openPath(item.path)
        } else {
            fragment.openPath(R.id.deviceStoragesFragment, item.path)
        }
    }
}
