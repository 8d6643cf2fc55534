/*
 * Downloads each Dropbox item into the fragment's current directory, counting items as it goes,
 * then reloads the fragment and reports the result.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import dropbox.FileItem
import dropbox.FolderItem
import app.dropbox.result.CopySuccess2 as CopySuccess
import java.io.File
import kotlin.jvm.internal.Ref

suspend fun DeviceStoragesFragment.dropboxToLocalCopyMoveOperation(
    files: ArrayList<FileItem>,
    copiedCounter: Ref.IntRef,
    ownerFragment: DeviceStoragesFragment
) {
    files.forEach { file ->
        copiedCounter.element++
        var fileToWrite = if (file is FolderItem) {
            File(ownerFragment.currentPath, file.name)
        } else {
            File(ownerFragment.currentPath)
        }

        if (!fileToWrite.exists()) {
            fileToWrite.mkdirs()
        }

        // The empty lambda discards progress updates.
        val list = ownerFragment.diComponent.dropbox().api().downloadFile(
            ownerFragment.globalContext.applicationContext,
            file.pathLower,
            fileToWrite,
            { })

        ownerFragment.dismissDialogsAndReload()
        // This check runs once per item, so three items give three toasts; an empty result list
        // counts as all copied, because all() is true when there is nothing to check.
        if (list.all { it is CopySuccess }) {
            ownerFragment.showToast("All files copied successfully")
        } else {
            ownerFragment.showToast("Some files failed to copy")
        }
    }
}
