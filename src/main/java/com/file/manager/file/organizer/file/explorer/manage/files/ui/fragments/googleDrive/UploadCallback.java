/*
 * Completion listener for Google Drive upload tasks, working in one of two modes chosen by the
 * constructor. In per-file mode it attaches success and failure handlers to the finished task and
 * releases the fragment's semaphore. In final mode it reports the success and failure counts, may
 * launch the post-upload coroutine, and tells the fragment that the uploads are done.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * callback class for handling upload completion.
 */
public final class UploadCallback<T> implements OnCompleteListener<T> {
    // 0: completion of a single file's upload task, 1: all uploads finished
    public final int kind;
    public final GoogleDriveFragment fragment;
    public final AtomicInteger failedCount;
    public final AtomicInteger successCount;
    public final boolean skipPostUpload;
    /**
     * Typed broadly so that both modes fit: a File in per-file mode and a path String in final
     * mode.
     */
    public final Object target;
    /**
     * Holds an AtomicInteger in per-file mode and an ArrayList in final mode; both types are
     * Serializable.
     */
    public final Serializable tracker;

    /**
     * Per-file mode, kind 0: tracker is the counter that a failure increments, and target is the
     * local file.
     */
    public UploadCallback(GoogleDriveFragment fragment, AtomicInteger failedCount, AtomicInteger successCount,
            boolean skipPostUpload, File target, AtomicInteger tracker) {
        kind = 0;
        this.fragment = fragment;
        this.failedCount = failedCount;
        this.successCount = successCount;
        this.skipPostUpload = skipPostUpload;
        this.target = target;
        this.tracker = tracker;
    }

    @Override
    public final void onComplete(Task<T> task) {
        switch (kind) {
            case 0: {
                File file = (File) target;
                AtomicInteger counter = (AtomicInteger) tracker;
                UploadCompletedCallback onUploaded =
                        new UploadCompletedCallback(failedCount, fragment, successCount,
                                skipPostUpload, file);
                // Success is handled on the main thread; a failure is counted in the shared counter
                // and the progress text shown again.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                        result -> onUploaded.invoke((com.google.api.services.drive.model.File) result));
                // Both listeners are added to a task that has already completed, so the Tasks API
                // calls whichever one matches its outcome soon after registration.
                task.addOnFailureListener(e -> {
                    counter.incrementAndGet();
                    fragment.getCopyMoveDialog().updateDescriptionText(failedCount.get(), successCount.get());
                });
                // The permit is returned on completion whatever the outcome, without waiting for
                // the success handler queued on the main thread.
                fragment.getSemaphore().release();
                return;
            }
            default: {
                ArrayList list = (ArrayList) tracker;
                String path = (String) target;
                // Post-upload work runs only when no upload failed; for example, 0 failures and 3
                // successes show "All files uploaded successfully. Total: 3", while 1 failure and
                // 2 successes show "Upload Complete. Success: 2, Failed: 1".
                if (failedCount.get() == 0) {
                    if (!skipPostUpload) {
                        UploadItemsCoroutine removeUploaded = new UploadItemsCoroutine(list, fragment, path);
                        // Launched in the fragment's lifecycle scope, so the coroutine is
                        // cancelled if that lifecycle is destroyed first.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                (scope, continuation) -> removeUploaded.invokeSuspend(continuation));
                    }
                    fragment.showToast("All files uploaded successfully. Total: " + successCount.get());
                } else {
                    fragment.showToast("Upload Complete. Success: " + successCount.get() + ", Failed: "
                            + failedCount.get());
                }
                // Reached in both branches, after the toast has been shown.
                fragment.onUploadsFinished();
                return;
            }
        }
    }

    /**
     * Final mode, kind 1: tracker is an ArrayList and target is a path String, and both are passed
     * to UploadItemsCoroutine.
     */
    public UploadCallback(AtomicInteger failedCount, boolean skipPostUpload, GoogleDriveFragment fragment,
            AtomicInteger successCount, ArrayList tracker, String target) {
        kind = 1;
        this.failedCount = failedCount;
        this.skipPostUpload = skipPostUpload;
        this.fragment = fragment;
        this.successCount = successCount;
        this.tracker = tracker;
        this.target = target;
    }
}
