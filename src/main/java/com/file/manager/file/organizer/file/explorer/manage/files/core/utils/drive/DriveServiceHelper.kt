package com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.concurrent.ExecutorService
import com.google.api.services.drive.Drive

class DriveServiceHelper(
    val driveService: Drive, val executor: ExecutorService
) {

    // Copies the file in the background and reports the result on the main thread.
    fun copy(
        oldId: String,
        newName: String,
        parent: String,
        callBack: (com.google.api.services.drive.model.File?, Exception?) -> Unit
    ) {
        // The coroutine is not tied to a caller's scope, so it continues even if whoever asked for
        // the copy is gone.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val newFile = com.google.api.services.drive.model.File()
                newFile.name = newName
                // Drive copies into this one parent only; the source's parents are not carried
                // over.
                newFile.parents = arrayListOf(parent)
                val task: com.google.api.services.drive.model.File? =
                    driveService.files().copy(oldId, newFile).execute()
                withContext(Dispatchers.Main) {
                    callBack(task, null)
                }
            } catch (e: Exception) {
                // Any failure, including network and auth errors, reaches the callback as a null
                // file plus the exception, and always on the main thread.
                withContext(Dispatchers.Main) {
                    callBack(null, e)
                }
            }
        }
    }

    /**
     * The whole export is buffered in memory before returning, so the returned stream never
     * touches the network and needs no Drive connection to read.
     */
    suspend fun exportFile(fileId: String, mimeType: String): InputStream =
        withContext(Dispatchers.IO) {
            val outputStream = ByteArrayOutputStream()
            driveService.files().export(fileId, mimeType).executeMediaAndDownloadTo(outputStream)
            ByteArrayInputStream(outputStream.toByteArray())
        }

    fun exportFile(
        fileId: String, mimeType: String, callback: (InputStream) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val inputStream = withContext(Dispatchers.IO) {
                val outputStream = ByteArrayOutputStream()
                driveService.files().export(fileId, mimeType).executeMediaAndDownloadTo(outputStream)
                ByteArrayInputStream(outputStream.toByteArray())
            }
            // Unlike copy, this callback runs on an IO thread, not the main thread. An export
            // failure throws inside the coroutine and never reaches the callback.
            callback(inputStream)
        }
    }

}
