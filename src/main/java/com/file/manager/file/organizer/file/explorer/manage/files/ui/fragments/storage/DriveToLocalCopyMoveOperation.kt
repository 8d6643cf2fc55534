/*
 * Downloads the given Drive files into the fragment's current folder on the Drive client's
 * executor. Each finished item is reported through CopyProgressCallback, so the dialog updates and
 * closes once all items are done. Overall success is only printed and failure is only logged.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive.DownloadFilesTask
import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.api.services.drive.model.File
import kotlin.jvm.internal.Ref
import app.model2.FileDirItem

internal fun driveToLocalCopyMoveOperation(
    fragment: DeviceStoragesFragment,
    isMove: Boolean,
    items: ArrayList<File>,
    completedCount: Ref.IntRef
) {
    // Without a Drive client the function returns at once, so the callback never runs and no
    // dialog is dismissed from here.
    val driveHelper = fragment.driveClient ?: return
    // The destination is read once here, so the download target stays fixed even if the fragment's
    // path changes later.
    val destination = fragment.currentPath
    val callback = CopyProgressCallback(completedCount, fragment, items)
    val taskExecutor = driveHelper.executor // For a new thread

    // Start the download
    Tasks.call(
        taskExecutor, DownloadFilesTask(
            items,
            driveHelper,
            destination,
            callback,
            !isMove, // isShow: keep the Drive files (a copy)
        )
    )
        .addOnSuccessListener { DriveCopyCompletedLogger(it) }
        .addOnFailureListener { e ->
            Log.e("DeviceStoragesFragment", "driveToLocalCopyMoveOperation: $e")
        }
}
