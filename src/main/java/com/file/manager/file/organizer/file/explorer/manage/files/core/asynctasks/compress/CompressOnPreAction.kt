/*
 * Cancels a compress task: it sets the cancelled flag, hands a dialog-dismiss action to
 * withActivity using context2, then calls cancel() on the task.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.withActivity

class CompressOnPreAction(private val task: CompressFileTask) :
    () -> Unit {
    override fun invoke() {
        task.cancelled.set(true)

        withActivity(
            task.context2,
            onSuccess = CompressOnPreDismissAction(task)
        )

        task.cancel()

    }
}
