package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import app.dropbox.result.MoveFailure
import app.dropbox.result.MoveSuccess
import app.dropbox.result.MoveResult

internal suspend fun DropBoxApi.renameFile(fromPath: String, newName: String): MoveResult {
    return try {
        // Keep the parent folder and replace the last path segment with the new name
        val toPath = "${fromPath.substringBeforeLast("/")}/$newName"
        val result = client?.files()?.moveV2(fromPath, toPath)
        MoveSuccess(result!!)
    } catch (exception: Exception) {
        MoveFailure(exception)
    }
}
