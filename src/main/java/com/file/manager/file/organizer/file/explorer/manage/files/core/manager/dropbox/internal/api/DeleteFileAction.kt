package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException
import d9.DeleteError
import d9.DeleteResult
import d9.DeleteSuccess

class DeleteFileAction(
    private val wrapper: DropBoxApi,
    private val path: String,
) {

    suspend operator fun invoke(): DeleteResult {
        return try {
            val metadata = wrapper.holder?.client?.d(path)
            // Only DbxException is caught, so a missing holder, client or result throws out of
            // invoke instead of returning DeleteError.
            DeleteSuccess(metadata!!)
        } catch (e: DbxException) {
            DeleteError(e)
        }
    }
}
