/*
 * Restores a given list of trash entities after the user confirms a dialog. On confirmation,
 * inside runIfAlive, it starts a RestoreTrashTask with the fragment's activity and a
 * ResultCallback bound to the fragment, so the result is reported back to the fragment.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

import android.app.Activity
import app.listeners2.ResultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash.RestoreTrashTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog as DialogFactory

class RestoreFilesAction(
    private val fragment: TrashFragment,
    private val list: ArrayList<TrashEntity>
) :
    (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        DialogFactory.create(
            "Restore file",
            "Are you sure you want to restore this file?",
            "Restore"
        ) {
            if (it) {
                runIfAlive(fragment) {
                    // The task gets the copy of the list that toList() makes, so later changes to
                    // the caller's ArrayList don't reach it.
                    RestoreTrashTask(
                        fragment.requireActivity(),
                        ResultCallback(
                            3,
                            fragment
                        )
                    ).execute(list.toList())
                }
            }
        }.show(fragment.childFragmentManager, "ConfirmationDialog")
    }
}
