/*
 * Delivers the finished path to the task's callback. When the callback is null, the result is
 * dropped.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

class CompressOnPostAction(
    private val task: CompressFileTask,
    private val path: String
) :
    () -> Unit {
    override fun invoke() {
        task.callback?.onResult(path)
    }
}
