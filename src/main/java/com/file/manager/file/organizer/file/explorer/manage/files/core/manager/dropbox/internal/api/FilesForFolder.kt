package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException
import app.dropbox.result.FailedResult2 as FolderFailure
import app.dropbox.result.ResultBase as FolderResult
import app.dropbox.result.ResultSuccess as FolderSuccess

suspend fun DropBoxApi.getFilesForFolder(path: String): FolderResult = try {
    // With a null session, !! throws NullPointerException, which is not caught here.
    FolderSuccess(client?.files()?.listFolder(path)!!)
} catch (e: DbxException) {
    FolderFailure(e)
}
