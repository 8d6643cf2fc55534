/*
 * Cancels a decompress task. It sets the cancelled flag only while the task's coroutine scope is
 * active, asks withActivity to dismiss the dialog using context3, then calls cancel().
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.withActivity
import kotlinx.coroutines.isActive

class DecompressOnPreAction(private val task: DecompressFileTask) : () -> Unit {
    override fun invoke() {
        if (task.isActive) task.cancelled.set(true)
        withActivity(
            task.context3,
            onSuccess = DecompressOnPreDismissAction(task)
        )
        task.cancel()
    }
}
