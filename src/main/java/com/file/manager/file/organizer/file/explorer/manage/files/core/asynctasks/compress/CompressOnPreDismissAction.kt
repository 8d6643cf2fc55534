/*
 * Activity callback that dismisses the compress dialog; a null dialog is ignored.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

import android.app.Activity

class CompressOnPreDismissAction(private val task: CompressFileTask): (Activity) -> Unit {
    override fun invoke(p1: Activity) {
        task.dialog?.dismiss()
    }
}
