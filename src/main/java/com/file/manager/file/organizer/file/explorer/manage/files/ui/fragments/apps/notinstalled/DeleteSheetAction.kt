/*
 * Shows the delete sheet for the current selection. A true answer calls the adapter's deleteFiles,
 * and a false one sends the selected paths to trash as APK items.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.notinstalled

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import event.OperationType

class DeleteSheetAction(private val fragment: NotInstalledAppFragment): (Activity) -> Unit {
    override fun invoke(p1: Activity) {
        DeleteBottomSheet.newInstance({ add ->
            if (add) {
                fragment.adapter?.deleteFiles()
            } else {
                // In this branch, selection mode ends from insertTrash's callback.
                fragment.insertTrash(fragment.getSelectedItems().mapTo(ArrayList()) { it.path }, OperationType.APK) {
                    fragment.adapter?.finishActMode()
                }
            }
        }, false).show(fragment.childFragmentManager, "delete_dialog")
    }
}
