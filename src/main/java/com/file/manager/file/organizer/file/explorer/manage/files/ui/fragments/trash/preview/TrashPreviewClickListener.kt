/*
 * Handles the delete and restore buttons of a preview screen for one trashed or safe-folder file.
 * Each button first shows a confirmation dialog and acts only on a positive answer. The shared
 * fileViewModel's isTrash flag decides whether trashEntity or safeFolderEntity is used, and the
 * matching store is updated. Delete removes the file from disk, drops its record and leaves the
 * screen. Restore hands the entity to RestoreTrashTask or SafeFolderRestoreTask along with a
 * TrashLoadCallback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.preview

import android.view.View
import app.trash.ui.TrashLoadCallback
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder.SafeFolderRestoreTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash.RestoreTrashTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toFileDirItem
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog as DialogFactory
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.createConfirmation
import java.io.File

// type 0 deletes the previewed file, any other value restores or unlocks it
class TrashPreviewClickListener(val fragment: TrashPreviewFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                fragment.runIfAlive { 
                    DialogFactory.createConfirmation(
                        title        = "Delete files",
                        message      = "Are you sure you want to delete this files?",
                        positiveText = "Delete",
                        callback     = { isPositive ->
                            if(isPositive) {
                                // The view model is read only when the user confirms, not at click
                                // time, so the entity current at that moment is the one deleted.
                                val fileViewModel = fragment.diComponent.fileViewModel
                                // If the chosen entity or its newPath is null, item is null and
                                // nothing below runs, so no record is removed and the screen stays
                                // open.
                                val item = if (fileViewModel.isTrash) fileViewModel.trashEntity?.newPath?.toFileDirItem()
                                           else                       fileViewModel.safeFolderEntity?.newPath?.toFileDirItem()
                                if (item != null) {
                                    val file = File(item.path)
                                    // The exists check lets a file that is already gone from disk
                                    // still have its record removed and the screen closed.
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                    // The same isTrash test that picked the file picks the store
                                    // here, so a trash record is never removed from the
                                    // safe-folder store, or the reverse.
                                    if (fileViewModel.isTrash)  { fragment.trashViewModel.deleteByPath(fileViewModel.trashEntity?.newPath.orEmpty()) }
                                    else                        { fragment.safeFolderViewModel.delete(fileViewModel.safeFolderEntity?.newPath.orEmpty()) }
                                    // The preview is closed because the file it showed has just
                                    // been deleted.
                                    fragment.onBackPressed()
                                }
                            }
                        }
                    ).show(fragment.childFragmentManager, "ConfirmationDialog")
                }
                
            }
            else -> {
                // Unlike the delete path, the entity is captured at click time, and a null entity
                // means no dialog appears.
                val fileViewModel = fragment.diComponent.fileViewModel
                if (fileViewModel.isTrash) {
                    fileViewModel.trashEntity?.let { sTrashEntity ->
                        fragment.runIfAlive {
                            DialogFactory.createConfirmation(
                                title        = "Restore file",
                                message      = "Are you sure you want to restore this file?",
                                positiveText = "Restore",
                                callback     = { isPositive ->
                                    if(isPositive) {
                                        // The dialog answer arrives later, so the fragment check
                                        // is repeated before requireActivity, which throws if the
                                        // fragment is detached.
                                        fragment.runIfAlive {
                                            // The single entity is wrapped in a list. The callback
                                            // tag is 0 here and 1 in the safe-folder branch, and
                                            // that tag is the only difference between the two
                                            // callbacks.
                                            RestoreTrashTask(fragment.requireActivity(), TrashLoadCallback(fragment, 0)).execute(listOf(sTrashEntity))
                                        }
                                    }
                                }
                            ).show(fragment.childFragmentManager, "ConfirmationDialog")
                        }
                    }
                } else {
                    // Safe-folder files are unlocked rather than restored, and this branch takes
                    // its dialog text from string resources.
                    fileViewModel.safeFolderEntity?.let { sSafeFolderEntity ->
                        fragment.runIfAlive {
                            DialogFactory.createConfirmation(
                                title        = fragment.getString(R.string.unlock_secured_files),
                                message      = fragment.getString(R.string.are_you_sure_to_unlock_the_files),
                                positiveText = fragment.getString(R.string.unlock_files),
                                callback     = { isPositive ->
                                    if(isPositive) {
                                        fragment.runIfAlive {
                                            SafeFolderRestoreTask(fragment.requireActivity(), TrashLoadCallback(fragment, 1)).execute(listOf(sSafeFolderEntity))
                                        }
                                    }
                                }
                            ).show(fragment.childFragmentManager, "ConfirmationDialog")
                        }
                    }
                }
            }
        }
    }
}
