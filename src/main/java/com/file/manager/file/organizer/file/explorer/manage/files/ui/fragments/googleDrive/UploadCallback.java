package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive;

import async.AsyncUtils;

import callbacks.ActionDispatcher;
import callbacks.ProgressReporter;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * callback class for handling upload completion.
 */
public final class UploadCallback implements OnCompleteListener {
    // 0: completion of a single file's upload task, 1: all uploads finished
    public final int kind;
    public final GoogleDriveFragment fragment;
    public final AtomicInteger failedCount;
    public final AtomicInteger successCount;
    public final boolean skipPostUpload;
    public final Object target;
    public final Serializable tracker;

    /**
     * Kind 0 handles one file's upload: target is that file and tracker is its counter.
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
    public final void onComplete(Task task) {
        switch (kind) {
            case 0: {
                File file = (File) target;
                AtomicInteger counter = (AtomicInteger) tracker;
                GoogleDriveFragment$uploadFilesAndFolders$1$3$1 onUploaded =
                        new GoogleDriveFragment$uploadFilesAndFolders$1$3$1(failedCount, fragment, successCount,
                                skipPostUpload, file);
                ActionDispatcher successListener = new ActionDispatcher(6, onUploaded);
                // Success is handled on the main thread; failures go to ProgressReporter with the
                // shared counters.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
                task.addOnFailureListener(new ProgressReporter(counter, fragment, failedCount, successCount));
                // The permit is released when the upload task completes, whatever the result, so
                // the next upload can start.
                fragment.uploadSemaphore.release();
                return;
            }
            default: {
                ArrayList list = (ArrayList) tracker;
                String path = (String) target;
                // The follow-up task and the success message happen only when no upload failed.
                if (failedCount.get() == 0) {
                    if (!skipPostUpload) {
                        AsyncUtils.launch(com.bumptech.glide.d_2.I(fragment), null, null,
                                new GoogleDriveFragment$uploadFilesAndFolders$1$4$1(list, fragment, path, null), 3);
                    }
                    fragment.showMessage("All files uploaded successfully. Total: " + successCount.get());
                } else {
                    fragment.showMessage("Upload Complete. Success: " + successCount.get() + ", Failed: "
                            + failedCount.get());
                }
                fragment.onUploadsFinished();
                return;
            }
        }
    }

    /**
     * Kind 1 runs after all uploads: tracker is the list passed to the follow-up task and target
     * is the path.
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
