/*
 * Move-to-safe-folder action for the documents selection, gated on the stored lock type. A
 * lockType of 0 clears the selection and calls the fragment's onDismissed, with no dialog. Any
 * other value shows a confirmation first, and a yes moves the selected paths.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.document

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.prefs
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import event.OperationType

/**
 * Move-to-safe-folder action for the selection. Without a lock set up, the selection ends and the
 * lock setup screen opens instead of asking.
 */
class MoveToLockAction(private val fragment: DocumentFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // The lock type is read from the main activity's prefs each time the action runs, so a
        // lock set up later takes effect on the next run.
        if (fragment.getMainActivity().prefs.lockType == 0) {
            fragment.adapter.clearSelection()
            fragment.onDismissed()
        } else {
            // A no answer moves nothing and keeps the selection as it is.
            ConfirmationDialog.newInstance(
                fragment.getString(R.string.secure_your_files),
                fragment.getString(R.string.protect_important_files_move_to_safe_folder),
                fragment.getString(R.string.move_to_safe_folder)
            ) { isMove ->
                if (isMove) fragment.insertSafeFolder(fragment.selectedItems.map { it.path }, OperationType.DOCUMENT) {
                    // The paths were read from selectedItems when the user confirmed, and the
                    // selection clears only after insertSafeFolder reports done.
                    fragment.adapter.clearSelection()
                }
            }.show(fragment.childFragmentManager, "ConfirmationDialog")
        }
    }
}
