package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.DbxException
import d9.FolderFailure
import d9.FolderResult
import d9.FolderSuccess

suspend fun DropBoxApi.filesForFolder(path: String): FolderResult = try {
    // With a null session, !! throws NullPointerException, which is not caught here.
    FolderSuccess(session?.files()?.listFolder(path)!!)
} catch (e: DbxException) {
    FolderFailure(e)
}
