package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive.DriveServiceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.OperationProgressDialog
import com.google.api.services.drive.model.File
import cb.DriveFailureListener
import de.ErrorReporter
import h9.DriveFolderCallable
import ie.DriveExecutors
import ie.DriveFuture
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleDriveFragment : Fragment() {

    private lateinit var mDriveServiceHelper: DriveServiceHelper
    private var destinationFolderId: String = ""
    private lateinit var copyMoveDialog: OperationProgressDialog

    private fun copyMoveGoogleDriveFilesAndFolders(files: ArrayList<File>, isMove: Boolean) {
        // IntRefs let every per-item coroutine and Drive callback update the same running totals,
        // since plain local vars cannot be reassigned from these lambdas.
        val progressCount = Ref.IntRef()
        val successCount = Ref.IntRef()
        val failCount = Ref.IntRef()
        lifecycleScope.launch {
            // Each item is started in its own coroutine and not awaited, so items finish in any
            // order and the counters follow completion order, not list order.
            for (file in files) {
                // Folders go through the suspend helpers that return a Boolean; other files go
                // through callback or future APIs.
                if (file.mimeType == "application/vnd.google-apps.folder") {
                    lifecycleScope.launch {
                        val copied = if (isMove) {
                            mDriveServiceHelper.copyFolderContents(file.id, destinationFolderId)
                        } else {
                            mDriveServiceHelper.copyFolderTree(file.id, destinationFolderId)
                        }
                        // Post-increment passes the count before this item, so with 3 files the
                        // first finished item reports 0 of 3.
                        copyMoveDialog.updateDescriptionText(progressCount.element++, files.size)
                        // Counters and progress for folders are updated on the main thread, as the
                        // file success listener below also does.
                        withContext(Dispatchers.Main) {
                            recordCopyResult(
                                copied, successCount, failCount, this@GoogleDriveFragment,
                                isMove, files
                            )
                        }
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (isMove) {
                            mDriveServiceHelper.copy2(file.id, file.name, destinationFolderId) { driveFile, e ->

                                val progress = progressCount.element++
                                copyMoveDialog.updateDescriptionText(progress, files.size)
                                // Success needs both no error and a returned file; anything else
                                // counts as a failure.
                                if (e == null && driveFile != null) {
                                    successCount.element = successCount.element + 1
                                } else {
                                    failCount.element = failCount.element + 1
                                }
                                updateProgress(true, successCount = successCount.element, failedCount = failCount.element, list = files)
                            }
                        } else {
                            // The non-move file path submits a DriveFolderCallable on the helper's
                            // executor and reports through the returned future.
                            val submit: DriveFuture<File> = ErrorReporter.call(
                                DriveFolderCallable(
                                    mDriveServiceHelper,
                                    file.id,
                                    destinationFolderId
                                ),
                                mDriveServiceHelper.executor
                            )
                            // Success and failure are counted in separate listeners; failures
                            // increment failCount inside GoogleDriveCallback.
                            submit.addOnCompleteListener(DriveFailureListener())
                            submit.addOnSuccessListener(
                                DriveExecutors.mainThread
                            ) {
                                successCount.element = successCount.element + 1
                                val progress = progressCount.element++
                                copyMoveDialog.updateDescriptionText(progress, files.size)
                                updateProgress(
                                    false,
                                    successCount.element,
                                    failCount.element,
                                    files
                                )
                            }
                            submit.addOnFailureListener(
                                GoogleDriveCallback(
                                    7,
                                    failCount
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private fun createFolderRequest(folderName: String, parentFolderId: String): DriveFuture<File> {
        return ErrorReporter.call(
            DriveFolderCallable(
                parentFolderId,
                folderName,
                mDriveServiceHelper
            ), mDriveServiceHelper.executor
        )
    }

    /**
     * Only builds and submits the request on IO and returns the future; callers still wait on it
     * for the result.
     */
    private suspend fun createFolderInDrive(folderName: String, parentFolderId: String): DriveFuture<File> =
        withContext(Dispatchers.IO) {
            createFolderRequest(folderName, parentFolderId)
        }

    private fun updateProgress(
        isMove: Boolean,
        successCount: Int,
        failedCount: Int,
        list: ArrayList<File>,
    ) {
    }

    // Counts a finished folder copy or move and reports the new totals
    private fun recordCopyResult(
        copied: Boolean,
        successCount: Ref.IntRef,
        failCount: Ref.IntRef,
        fragment: GoogleDriveFragment,
        isMove: Boolean,
        files: ArrayList<File>
    ) {
        if (copied) {
            successCount.element++
        } else {
            failCount.element++
        }
        fragment.updateProgress(isMove, successCount.element, failCount.element, files)
    }

    private val newFolderNameHandlerV2 =
        NewFolderNameHandler()

    private fun refreshFileList() {}
    /**
     * Implements (String) -> Unit so it can be handed out wherever a folder-name callback is
     * expected.
     */
    inner class NewFolderNameHandler :
        (String) -> Unit {
        override fun invoke(folderName: String) {
            lifecycleScope.launch(Dispatchers.IO) {
                val request = createFolderRequest(folderName = folderName, parentFolderId = destinationFolderId)
                // The refresh and toast are posted to the main thread because this coroutine runs
                // on IO.
                request.addOnSuccessListener(
                    DriveExecutors.mainThread
                ) {
                    refreshFileList()
                    showToast("Folder created SuccessFully")
                }
                request.addOnFailureListener(
                    GoogleDriveCallback(
                        1,
                        this@GoogleDriveFragment
                    )
                )
            }
        }
    }

    private fun showToast(s: String) {}

}
