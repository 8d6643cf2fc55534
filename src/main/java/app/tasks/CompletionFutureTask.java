/*
 * Wraps a Callable in a FutureTask whose done() hook forwards the outcome to an owner once the
 * task finishes, fails or is cancelled. Kind 0 reports the value, or null on cancellation, to a
 * ClickListener unless its cancelled flag is set. Any other kind delivers a Result to a
 * ResultCallback and wraps failures.
 */
package app.tasks;

import android.util.Log;

import results.Result;
import results.ResultCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

public final class CompletionFutureTask extends FutureTask {
    public final int kind;
    public final Object owner;

    public CompletionFutureTask(Object owner, Callable callable, int kind) {
        super(callable);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.util.concurrent.FutureTask
    public final void done() {
        Object target = this.owner;
        switch (this.kind) {
            case 0:
                try {
                    // get() does not block here, because done() runs only after the task has
                    // completed.
                    Object result = get();
                    ClickListener clickListener = (ClickListener) target;
                    if (clickListener.cancelled.get()) {
                        return;
                    }
                    clickListener.finish(result);
                    return;
                } catch (InterruptedException e) {
                    Log.w("AsyncTask", e);
                    return;
                } catch (ExecutionException e) {
                    // Rethrows the callable's own failure rather than the ExecutionException
                    // wrapper.
                    throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
                } catch (CancellationException e) {
                    ClickListener cancelledListener = (ClickListener) target;
                    if (cancelledListener.cancelled.get()) {
                        return;
                    }
                    cancelledListener.finish(null);
                    return;
                } catch (Throwable error) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", error);
                }
            default:
                // A cancelled task delivers nothing, so get() below never throws
                // CancellationException.
                if (isCancelled()) {
                    return;
                }
                try {
                    Result result = (Result) get();
                    ExecutorService executorService = ResultCallback.executor;
                    ((ResultCallback) target).deliver(result);
                    return;
                } catch (InterruptedException | ExecutionException error) {
                    // The whole exception goes into the Result, so an ExecutionException arrives
                    // still wrapped.
                    Result failure = new Result(error);
                    ExecutorService executorService = ResultCallback.executor;
                    ((ResultCallback) target).deliver(failure);
                    return;
                }
        }
    }
}
