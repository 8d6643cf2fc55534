/*
 * Lists one Dropbox folder. Only the first listFolder page goes into FolderSuccess, because
 * hasMore is not followed, and any DbxException becomes a FolderFailure.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException
import app.dropbox.result.FailedResult2 as FolderFailure
import app.dropbox.result.ResultBase as FolderResult
import app.dropbox.result.ResultSuccess as FolderSuccess

suspend fun DropBoxApi.getFilesForFolder(path: String): FolderResult = try {
    // A null session is reported as FolderFailure like any DbxException.
    FolderSuccess(client?.files()?.listFolder(path)
        ?: throw DbxException("Dropbox client is not available"))
} catch (e: DbxException) {
    // Other exception types are not caught.
    FolderFailure(e)
}
