/*
 * Deletes the Dropbox entry at path and returns DeleteSuccess with its metadata, or DeleteError
 * for a DbxException.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException
import app.dropbox.result.DeleteError
import app.dropbox.result.DeleteResult
import app.dropbox.result.DeleteSuccess

class DeleteFileAction(
    private val wrapper: DropBoxApi,
    private val path: String,
) {

    suspend operator fun invoke(): DeleteResult {
        return try {
            val metadata = wrapper.client?.files()?.deleteV2(path)
                ?: throw DbxException("Dropbox client is not available")
            // A missing client or result is reported as DeleteError like any DbxException.
            DeleteSuccess(metadata)
        } catch (e: DbxException) {
            DeleteError(e)
        }
    }
}
