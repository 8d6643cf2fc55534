/*
 * Activity callback that dismisses the compress dialog if one exists, and does nothing else.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

import android.app.Activity

class CompressOnExceptionAction(private val task: CompressFileTask): (Activity) -> Unit {
    override fun invoke(it: Activity) {
        task.dialog?.dismiss()
    }
}
