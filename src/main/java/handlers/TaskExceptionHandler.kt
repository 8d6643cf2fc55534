/*
 * A coroutine context element registered under the CoroutineExceptionHandler key, so a coroutine
 * started with it sends its uncaught failures to the task's onError.
 */
package handlers

import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.CoroutineAsyncTask
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * A task's coroutine exception handler: anything its coroutine throws uncaught is handed to the
 * task's onError.
 */
class TaskExceptionHandler(private val task: CoroutineAsyncTask<*, *, *>) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Called only for uncaught failures of root coroutines; CancellationException never reaches
     * it.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        task.onError(exception)
    }
}
