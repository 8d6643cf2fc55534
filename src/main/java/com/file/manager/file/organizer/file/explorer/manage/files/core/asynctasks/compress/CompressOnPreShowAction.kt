/*
 * Shows the compress dialog through the task context's supportFragmentManager with an empty tag,
 * and is skipped when the dialog is null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

class CompressOnPreShowAction(private val task: CompressFileTask) :
    (android.app.Activity) -> Unit {
    override fun invoke(it: android.app.Activity) {
        task.dialog?.show(task.context.supportFragmentManager, "")
    }
}
