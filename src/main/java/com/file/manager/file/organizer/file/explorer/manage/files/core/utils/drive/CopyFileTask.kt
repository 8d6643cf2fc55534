/*
 * Uploads one local file to Drive as a suspending task that the caller invokes with a coroutine
 * scope, which goes unused. The callback's first argument depends on the status: the target name
 * for UPLOADING, the new Drive id for UPLOADED, and the error text for FAILED.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive

import kotlinx.coroutines.CoroutineScope

/**
 * Uploads the local file at oldPath into the Drive folder folderId under name, reporting
 * UPLOADING, then UPLOADED with the new Drive id, or FAILED with the error message.
 */
class CopyFileTask(
    private val name: String,
    private val folderId: String,
    private val helper: DriveServiceHelper,
    private val oldPath: String,
    private val callback: suspend (String, DriveFileUploadStatus) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callback(name, DriveFileUploadStatus.UPLOADING)
        try {
            val source = java.io.File(oldPath)
            val uploaded = helper.uploadFile(source, folderId)
            // The upload keeps the local name; a different name is set afterwards.
            if (uploaded.name != name) {
                // Only the new name is sent as metadata, so other fields keep the values the
                // upload gave them; when the names already match, no second request is made.
                helper.driveService.files()
                    .update(uploaded.id, com.google.api.services.drive.model.File().setName(name))
                    .execute()
            }
            callback(uploaded.id, DriveFileUploadStatus.UPLOADED)
        } catch (e: Exception) {
            // A throw from either the upload or the rename ends up here; a null message arrives as
            // the text "null".
            callback(e.message.toString(), DriveFileUploadStatus.FAILED)
        }
    }
}
