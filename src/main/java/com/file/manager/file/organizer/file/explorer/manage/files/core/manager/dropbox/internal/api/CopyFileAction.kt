package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import d9.CopyFailure
import d9.CopyResult
import d9.CopySuccess

internal class CopyFileAction(
    private val wrapper: DropBoxApi,
    private val fromPath: String,
    private val toPath: String,
) {

    suspend operator fun invoke(): CopyResult {
        return try {
            // A missing holder or client makes the null assertion throw, and the Exception catch
            // turns that into CopyFailure.
            val metadata = wrapper.holder?.client?.a(fromPath, toPath)!!
            CopySuccess(metadata)
        } catch (e: Exception) {
            CopyFailure(e)
        }
    }

}
