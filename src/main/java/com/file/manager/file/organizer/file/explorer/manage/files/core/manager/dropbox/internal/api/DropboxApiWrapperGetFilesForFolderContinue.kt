/*
 * Fetches the next page of a Dropbox folder listing from a cursor and wraps the page or the
 * Dropbox error as a result.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException

import app.dropbox.result.FailedResult2 as FolderListingFailure
import app.dropbox.result.ResultBase as FolderListingResult
import app.dropbox.result.ResultSuccess as FolderListingSuccess

internal suspend fun DropBoxApi.getFilesForFolderContinue(cursor: String): FolderListingResult {
    return try {
        // A null client is reported as a failure result like any DbxException.
        FolderListingSuccess(client?.files()?.listFolderContinue(cursor)
            ?: throw DbxException("Dropbox client is not available"))
    } catch (exception: DbxException) {
        // Only DbxException is turned into a failure result; any other exception reaches the
        // caller.
        FolderListingFailure(exception)
    }
}
