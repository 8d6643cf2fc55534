/*
 * Shows the decompress progress dialog through the task context's supportFragmentManager with an
 * empty tag, and is skipped if the dialog is null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

class DecompressOnPreShowAction(private val task: DecompressFileTask) :
    (android.app.Activity) -> Unit {
    override fun invoke(it: android.app.Activity) {
        task.mProgressDialog?.show(task.context.supportFragmentManager, "")
    }
}
