/*
 * Activity callback that dismisses the compress task's dialog, and does nothing when the dialog is
 * null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

import android.app.Activity

class CompressDismissDialogAction(private val task: CompressFileTask): (Activity) -> Unit {
    override fun invoke(it: Activity) {
        task.dialog?.dismiss()
    }
}
