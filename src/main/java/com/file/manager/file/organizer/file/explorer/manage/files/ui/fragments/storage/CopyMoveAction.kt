/*
 * Copies or moves the given items into path without overwriting, and reports the number
 * transferred through CopyMoveResultCallback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import app.config.FileTransferTask
import app.model2.FileDirItem
import java.util.ArrayList

class CopyMoveAction(private val items: ArrayList<FileDirItem>,private val fragment: DeviceStoragesFragment,private val path: String,private val isMove: Boolean):()->Unit{
    override fun invoke() {
        // The count is taken before the transfer so that the callback can compare finished items
        // against the whole selection.
        val size = items.size
        FileTransferTask(fragment.mainActivity).run(
            items,
            to = path,
            isMove = isMove,
            override = false,
            CopyMoveResultCallback(size,fragment)
        )
    }
}
