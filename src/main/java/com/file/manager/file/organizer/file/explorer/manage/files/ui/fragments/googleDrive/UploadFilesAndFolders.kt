/*
 * Uploads the clipboard's local selection to Google Drive by draining a queue of local files
 * paired with the Drive id of the folder each goes under. Each upload is awaited before the next
 * starts, and its UploadCallback shares the atomic counters. A summary UploadCallback runs once
 * every started upload has ended.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.updateDescriptionText
import android.content.ContentValues.TAG
import android.util.Log
import com.bumptech.glide.c_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.tasks.await
import app.model2.FileDirItem

/**
 * Walks the selection breadth-first, creating Drive folders as they are reached and uploading
 * files one at a time under their parent's Drive id. A copy keeps the local files; a move deletes
 * them once uploaded.
 */
internal suspend fun CoroutineScope.uploadFilesAndFolders(
    fragment: GoogleDriveFragment,
    isCopy: Boolean
) {
    // The selection must be non-empty, since first() below throws on an empty list.
    val filesToUpload: List<FileDirItem> = fragment.getDriveOperation().clipboard().selectedLocalFiles
    Log.i(TAG, "uploadFilesAndFolders: $filesToUpload")

    // Every started upload Task is kept here so whenAllComplete can fire the summary once all of
    // them finish.
    val uploadTasks: MutableList<Task<*>> = ArrayList()
    val totalFiles = AtomicInteger(0)
    val completedFiles = AtomicInteger(0)
    val failedUploads = AtomicInteger(0)

    val queue = ArrayDeque<Pair<File, String>>()
    val first_item_name = c_2.N(filesToUpload.first().path)

    fragment.copyMoveDialog.updateDescriptionText(0, filesToUpload.size)

    // Top-level items go under fragment.currentParentId, and totalFiles grows as folder contents
    // are queued: two folders of three files each take it from 2 to 8.
    for (item in filesToUpload) {
        val localFile = File(item.path)
        queue.add(
            Pair(
                localFile,
                fragment.currentParentId
            )
        )
        totalFiles.incrementAndGet()
    }

    while (!queue.isEmpty()) {
        val (currentFile, currentParentId) = queue.removeFirst()

        // Stop once the running job has been cancelled or is no longer active
        if (fragment.uploadJob?.isCancelled == true || fragment.uploadJob?.isActive == false) {
            fragment.showToast("Operation cancelled")
            fragment.resetOperation()
            queue.clear()
            break
        }

        if (currentFile.isDirectory) {
            val folderName = currentFile.name
            val driveFolderFuture = fragment.createFolderInDrive(
                folderName,
                currentParentId
            )
            // Awaiting gives the new folder's real Drive id, which the children queued below use
            // as their parent.
            val driveFolder = driveFolderFuture.await()
            val driveFolderId = driveFolder.id

            val children = currentFile.listFiles()
            // A null listing leaves the Drive folder empty and adds nothing to totalFiles.
            if (children != null) {
                for (child in children) {
                    queue.add(Pair(child, driveFolderId))
                    totalFiles.incrementAndGet()
                }
            }
        } else {
            // Takes a permit from the fragment's shared semaphore, and the catch below releases it
            // when the upload throws.
            fragment.uploadSemaphore.acquire()
            try {
                val uploadFuture =
                    fragment.mDriveServiceHelper
                        .uploadFile(currentParentId, currentFile)
                uploadTasks.add(uploadFuture)
                // The listener is attached before the await, and the await suspends until this
                // upload ends, so files go up one at a time.
                uploadFuture
                    .addOnCompleteListener(
                        UploadCallback(
                            fragment,
                            completedFiles,
                            totalFiles,
                            isCopy,
                            currentFile,
                            failedUploads
                        )
                    )
                    .await()
            } catch (e: java.lang.Exception) {
                Log.e(TAG, "uploadFolderContents: exception: $e")
                // A thrown upload counts as a failure, and then the whole scope is cancelled with
                // the error message.
                failedUploads.incrementAndGet()
                fragment.uploadSemaphore.release()
                cancel(e.message.toString())
            }
        }
    }

    // The combined task finishes when every collected task has ended, whether it failed or not,
    // and with no tasks it completes at once.
    val allUploads = Tasks.whenAllComplete(uploadTasks)
    allUploads.addOnCompleteListener(
        UploadCallback(
            failedUploads,
            isCopy,
            fragment,
            completedFiles,
            ArrayList(filesToUpload),
            first_item_name
        )
    )
}
