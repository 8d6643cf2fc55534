package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException

import app.dropbox.result.FailedResult2 as FolderListingFailure
import app.dropbox.result.ResultBase as FolderListingResult
import app.dropbox.result.ResultSuccess as FolderListingSuccess

internal suspend fun DropBoxApi.getFilesForFolderContinue(cursor: String): FolderListingResult {
    return try {
        // Only DbxException becomes a failure result. A null client makes !! throw
        // NullPointerException, which propagates to the caller.
        FolderListingSuccess(client?.files()?.listFolderContinue(cursor)!!)
    } catch (exception: DbxException) {
        FolderListingFailure(exception)
    }
}
