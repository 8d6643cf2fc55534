/*
 * Handles a move-to-safe-folder request for the current selection. With lockType 0, the selection
 * is cleared and onDismissed opens lock selection. Otherwise a confirmation dialog is shown, and
 * on confirmation the selected paths go to insertSafeFolder, with the selection cleared on
 * completion.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.archive

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getAppPrefs
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import event.OperationType

internal class SafeFolderCheckCallback(private val fragment: ArchivesFragment) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // Only the value 0 takes this branch; every other lockType leads to the dialog.
        if (fragment.mainActivity.getAppPrefs().lockType == 0) {
            fragment.run {
                storageAdapter.clearSelection()
                onDismissed()
            }
        } else {
            fragment.run {
                ConfirmationDialog.newInstance(
                    getString(R.string.secure_your_files),
                    getString(R.string.protect_important_files_move_to_safe_folder),
                    getString(R.string.move_to_safe_folder)
                ) { confirmed ->
                    if (confirmed) {
                        // Paths are read when the user confirms, not when the dialog opens, so the
                        // selection must still be intact at that point.
                        insertSafeFolder(getSelectedItemsList().map { it.path }, OperationType.DEFAULT) {
                            storageAdapter.clearSelection()
                        }
                    }
                }.show(childFragmentManager, "ConfirmationDialog")
            }
        }
    }
}
