/*
 * Suspend body that starts the Drive helper's downloadFile task for one file's id and attaches its
 * result listeners. It returns without awaiting the task.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.google.api.services.drive.model.File
import com.google.android.gms.tasks.TaskExecutors
import kotlinx.coroutines.CoroutineScope

class DownloadFileCoroutine(
    private val fragment: GoogleDriveFragment, private val file: File, private val index: Int
) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            val tasks = fragment.mDriveServiceHelper.downloadFile(file.id)
            // Success is delivered on the main thread, with the list index kept from construction.
            tasks.addOnSuccessListener(TaskExecutors.MAIN_THREAD, DeleteSuccessCallback(fragment,index))
            tasks.addOnFailureListener(GoogleDriveCallback(3,fragment))
        }
    }
