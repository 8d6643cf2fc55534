/*
 * Activity callback that dismisses the decompress progress dialog, and does nothing when the
 * dialog is null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

class DecompressOnPostAction(private val task: DecompressFileTask) :
    (android.app.Activity) -> Unit {
    override fun invoke(it: android.app.Activity) {
        task.mProgressDialog?.dismiss()
    }
}
