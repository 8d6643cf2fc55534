/*
 * Reacts to an action code for a compress task. Code 0 sets the cancelled flag, passes a dismiss
 * action to withActivity and then cancels the task. Any other code only passes a dismiss action.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.withActivity

class CompressActionRunnable(
    private val task: CompressFileTask,
    private val action: Int
) : Runnable {
    override fun run() {
        // 0: mark cancelled, dismiss the dialog and cancel the task; otherwise only dismiss the dialog
        when (action) {
            0 -> {
                // task.run makes cancelled, context2 and cancel() resolve against the task itself.
                task.run {
                    cancelled.set(true)
                    withActivity(
                        context2,
                        onSuccess = CompressOnExceptionAction(this)
                    )
                    cancel()
                }
            }

            else -> {
                withActivity(
                    task.context2,
                    onSuccess = CompressDismissDialogAction(task)
                )
            }
        }
    }
}
