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
            // Only DbxException is caught, so a missing holder, client or result throws out of
            // invoke instead of returning DeleteError.
            DeleteSuccess(metadata!!)
        } catch (e: DbxException) {
            DeleteError(e)
        }
    }
}
