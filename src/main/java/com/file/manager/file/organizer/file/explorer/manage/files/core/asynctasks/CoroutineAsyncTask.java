package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks;

import async.AsyncUtils;

import handlers.TaskExceptionHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Runs a task as a coroutine. onStart, doInBackground, onResult and onError are the hooks
 * subclasses fill in.
 */
public abstract class CoroutineAsyncTask implements CoroutineScope {


    public abstract void onStart();


    public abstract Object doInBackground(Object params, Continuation continuation);


    public abstract void onResult(Object result);


    public abstract void onError(Throwable e);

    public CompletableJob job;

    /**
     * The task itself is the scope, so the launch uses the main dispatcher plus the exception
     * handler from getCoroutineContext.
     */
    public final Job execute(Object params) {
        return AsyncUtils.launch(CoroutineAsyncTask.this, null, null, new AsyncTask$execute$1(this, params, null), 3);
    }

    /**
     * Cancels work on the IO dispatcher and the stored job. It can be called more than once, since
     * a null job is skipped.
     */
    public final void cancel() {
        AsyncUtils.cancelContext(context, null);

        if (job != null) {
            job.cancel(null);
        }
        // Cleared so a later cancel does not cancel the same job again.
        job = null;
    }

    public final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
    public final TaskExceptionHandler exceptionHandler = new TaskExceptionHandler(this);
    public final CoroutineDispatcher context = Dispatchers.getIO();


    // Tasks run on the main dispatcher with the task's exception handler
    @Override
    public final CoroutineContext getCoroutineContext() {
        return dispatcher.plus((exceptionHandler));
    }
}
