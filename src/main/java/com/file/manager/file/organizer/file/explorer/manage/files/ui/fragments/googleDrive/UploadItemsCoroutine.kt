/*
 * Walks a list of local items and, for each one, either clears the fragment's selection or deletes
 * the item through the activity's deleteFileDirItem. The choice depends on where the item lives
 * and whether the target path can be written. Items that are on internal storage and accessible
 * are deleted right away with ClearUploadStateCallback. Other items are deleted only when they are
 * an empty folder with zero size and a zero file count under an accessible, writable target. Every
 * remaining item clears the selection instead.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.countFiles
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.deleteFileDirItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getFileSize
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isPathAccessible
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isPathOnInternalStorage
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isPathWritable
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toFileItem
import app.model2.FileDirItem
import java.io.File

class UploadItemsCoroutine(
    private val items: ArrayList<FileDirItem>,
    private val fragment: GoogleDriveFragment,
    private val targetPath: String
) {


        suspend fun  invokeSuspend() {
            items.forEach { item ->
                val isSourceOnInternal = fragment.mainActivity.isPathOnInternalStorage(item.path)
                if (!isSourceOnInternal || !fragment.mainActivity.isPathAccessible(item.path)) {
                    val targetFolder = File(item.path)
                    if (fragment.mainActivity.isPathAccessible(targetPath) && fragment.mainActivity.isPathWritable(targetPath)) {
                        // File.list returns null for a plain file, and null compared with 0 is
                        // false, so only an empty directory passes.
                        val isItemEmpty = targetFolder.list()?.size == 0
                        // The folder size is only measured when the listing is empty
                        val isMuchData = isItemEmpty && targetFolder.getFileSize(true) == 0L
                        var numFiles = 0
                        if (isMuchData) {
                            numFiles = if (targetFolder.isDirectory) targetFolder.countFiles() else 1
                            if (numFiles == 0) {
                                val itemUpload = fragment.mainActivity.toFileItem(targetFolder)
                                fragment.mainActivity.deleteFileDirItem(
                                    itemUpload,
                                    showToast = true,
                                    UploadFailedCallback(fragment)
                                )
                                // Ends only this item's lambda, so the loop goes on and
                                // updateSelection is skipped for this item.
                                return@forEach
                            }
                        }
                    }
                    // Runs once per item that reaches here, so several items clear the selection
                    // several times.
                    fragment.updateSelection(null)
                } else {
                    fragment.mainActivity.deleteFileDirItem(
                        item,
                        showToast = true,
                        ClearUploadStateCallback(fragment)
                    )
                }
            }
        }
    }
