/*
 * Moves a Dropbox file or folder with moveV2 and wraps the outcome as MoveSuccess or MoveFailure.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import app.dropbox.result.MoveFailure
import app.dropbox.result.MoveSuccess
import app.dropbox.result.MoveResult

internal suspend fun DropBoxApi.moveFile(fromPath: String, toPath: String): MoveResult {
    return try {
        val result = client?.files()?.moveV2(fromPath, toPath)
        MoveSuccess(result!!)
    } catch (exception: Exception) {
        MoveFailure(exception)
    }
}
