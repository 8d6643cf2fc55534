/*
 * Handles moving the selection into a safe folder. When no safe folder exists, it ends selection
 * mode and calls onDismissed, which navigates to selectLockFragment. Otherwise it shows a
 * confirmation dialog, and only a confirmed answer passes the selected paths to insertSafeFolder.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.download

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.safeFolders
import event.OperationType as FileAction
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog

class ShowMoreHandler(private val fragment: DownloadFragment) : (Activity) -> Unit {
    override fun invoke(act: Activity) {
        if (fragment.mainActivity.safeFolders().count() == 0) {
            fragment.adapter.finishActMode()
            fragment.onDismissed()
        } else {
            ConfirmationDialog.newInstance(
                fragment.getString(R.string.secure_your_files),
                fragment.getString(R.string.protect_important_files_move_to_safe_folder),
                fragment.getString(R.string.move_to_safe_folder)
            ) { isConfirmed ->
                if (isConfirmed) {
                    // A declined dialog leaves selection mode open, because finishActMode runs
                    // only after a confirmed move completes.
                    val paths = ArrayList(fragment.getSelectedItems().map { it.path })
                    fragment.insertSafeFolder(paths, FileAction.DEFAULT) { fragment.adapter.finishActMode() }
                }
            }.show(fragment.childFragmentManager, "ConfirmationDialog")
        }
    }
}
