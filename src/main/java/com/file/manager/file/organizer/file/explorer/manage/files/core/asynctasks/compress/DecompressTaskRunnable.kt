/*
 * Runs one of three UI-thread actions for a DecompressFileTask, chosen by kind: 0 cancels and
 * shows the action button, 1 reports a failed extraction through onError, and any other value
 * resets progress to zero.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.onPreUpdate
import kotlinx.coroutines.isActive

class DecompressTaskRunnable(private val task: DecompressFileTask,
                             private val kind: Int) : Runnable{
    override fun run() {
        val kind = kind
        when (kind) {
            0 -> {
                // Cancellation is flagged only while the task is still active.
                if(task.isActive){
                    task.cancelled.set(true)
                }
                task.context.onPreUpdate {
                    task.mProgressDialog?.showBaseActionButton()
                }
                task.cancelAuto()
            }
            1 -> {
                // onError posts a kind 0 runnable in turn, so a failure also ends with
                // cancellation and the action button shown.
                task.onError(Throwable("Failed to extract"))
            }
            else -> {
                task.context.onPreUpdate {
                    task.mProgressDialog?.setProgress(0)
                }
            }
        }
    }

}
