package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks;

import handlers.TaskExceptionHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Runs a task as a coroutine. onStart, doInBackground, onResult and onError are the hooks
 * subclasses fill in; onPre and onBackground are the same hooks under their other names, and
 * onProgress receives what the task publishes while it works.
 */
public abstract class CoroutineAsyncTask<Params, Progress, Result> implements CoroutineScope {


    // Runs on the main dispatcher before the background work; by default it hands on to onPre.
    public void onStart() {
        onPre();
    }

    public void onPre() {
    }


    // Runs on the IO dispatcher; a task fills in either this or onBackground.
    public Object doInBackground(Params params, Continuation<? super Result> continuation) {
        return onBackground(params, continuation);
    }

    public Object onBackground(Params params, Continuation<? super Result> continuation) {
        throw new UnsupportedOperationException(getClass().getName() + " has no background work");
    }

    public void onProgress(Progress progress) {
    }


    public abstract void onResult(Result result);


    public abstract void onError(Throwable e);

    public CompletableJob job;

    /**
     * The task itself is the scope, so the launch uses the main dispatcher plus the exception
     * handler from getCoroutineContext.
     */
    public final Job execute(Params params) {
        job = JobKt.Job(null);
        runJob = job;
        return AsyncTaskExecute.launchTask(CoroutineAsyncTask.this, params);
    }

    /** cancel(), under the name the compress and extract tasks use. */
    public final void cancelAuto() {
        cancel();
    }

    /**
     * Cancels work on the IO dispatcher and the stored job. It can be called more than once, since
     * a null job is skipped.
     */
    public final void cancel() {
        JobKt.cancel(context, (java.util.concurrent.CancellationException) null);

        if (job != null) {
            job.cancel(null);
        }
        // Cleared so a later cancel does not cancel the same job again.
        job = null;
    }

    public final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
    public final TaskExceptionHandler exceptionHandler = new TaskExceptionHandler(this);
    public final CoroutineDispatcher context = Dispatchers.getIO();


    // Tasks run on the main dispatcher with the task's exception handler, under the job of the
    // current run so that cancel() stops it and isActive turns false.
    @Override
    public final CoroutineContext getCoroutineContext() {
        CoroutineContext base = dispatcher.plus((exceptionHandler));
        return runJob == null ? base : base.plus(runJob);
    }

    // The job of the latest run; unlike job it is kept after cancel(), so the run sees itself
    // cancelled.
    private Job runJob;
}
