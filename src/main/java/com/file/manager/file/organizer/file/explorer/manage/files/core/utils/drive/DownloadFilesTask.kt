/*
 * Submits one download task per Drive file to the helper's executor and returns as soon as all are
 * queued, without waiting for them. Each finished task, whether it succeeded or failed, raises the
 * count passed to progressCallback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive

import com.google.api.services.drive.model.File
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable

class DownloadFilesTask(
    private val fileList: ArrayList<File>,
    driveServiceHelper: DriveServiceHelper,
    private val path: String,
    private val progressCallback: (Int) -> Unit,
    private val isShow: Boolean
) : Callable<Unit> {
    private var helper: DriveServiceHelper? = null

    init {
        helper = driveServiceHelper
    }

    override fun call() {
        var index = 0
        for (file in fileList) {
            val task = Tasks.call(
                helper!!.executor, DownloadFileTask(
                    path, file, helper!!
                )
            )
            task.addOnCompleteListener {
                // Listeners added without an executor run on the main thread, so index is changed
                // from one thread only. With three files it reaches 1, 2 and 3 in the order the
                // tasks finish.
                index += 1
                progressCallback(index)
            }
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                if (!isShow) {
                    // Runs only after a successful download, and queues helper.downloadFile for
                    // the same id on the helper's executor.
                    val resultTask = helper!!.downloadFile(file.id)
                    resultTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
                    }
                }
            }
            task.addOnFailureListener { }
        }
    }
}
