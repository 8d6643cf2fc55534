/*
 * Runs a CoroutineAsyncTask once in the task's own coroutine scope and returns the Job, which the
 * caller can use to cancel the run.
 */
@file:JvmName("AsyncTaskExecute")

package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One run of a task: onStart on the main dispatcher, the background work on the task's IO
 * dispatcher, then onResult back on the main dispatcher. A failure goes to onError; a cancelled
 * run ends quietly.
 */
fun <Params, Progress, Result> launchTask(
    task: CoroutineAsyncTask<Params, Progress, Result>,
    params: Params
): Job = task.launch {
    try {
        task.onStart()
        // The Java doInBackground(params, continuation) is a suspend function to Kotlin.
        val result: Result = withContext(task.context) {
            task.doInBackground(params)
        }
        // onResult runs only when doInBackground returned normally. An exception there skips
        // onResult and goes to onError.
        task.onResult(result)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        task.onError(e)
    }
}
