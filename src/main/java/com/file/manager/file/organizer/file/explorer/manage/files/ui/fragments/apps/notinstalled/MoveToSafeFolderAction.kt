/*
 * Asks for confirmation, then moves the selected items to the safe folder. When no lock type is
 * set, it instead ends selection mode and calls onDismissed, which records the apps screen as the
 * return destination and opens lock setup. After confirmation, the selection's paths go to
 * insertSafeFolder as APK items, and selection mode ends when that calls back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.notinstalled

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.appPrefs
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import event.OperationType

class MoveToSafeFolderAction(private val fragment: NotInstalledAppFragment): (Activity) -> Unit {
    override fun invoke(p1: Activity) {
        // No lock set up yet: go to the lock setup screen first
        if (fragment.mainActivity.appPrefs.lockType == 0) {
            fragment.adapter?.finishActMode()
            fragment.onDismissed()
        } else {
            ConfirmationDialog.newInstance(fragment.getString(R.string.secure_your_files),fragment.getString(R.string.protect_important_files_move_to_safe_folder), fragment.getString(R.string.move_to_safe_folder)) {
                // A false answer from the dialog leaves the selection and files untouched.
                if (it) {
                    fragment.getSelectedItems().mapTo(ArrayList()) { it.path }.let {
                        fragment.insertSafeFolder(it, OperationType.APK) {
                            fragment.adapter?.finishActMode()
                        }
                    }
                }
            }.show(fragment.childFragmentManager, "ConfirmationDialog")
        }
    }
}
