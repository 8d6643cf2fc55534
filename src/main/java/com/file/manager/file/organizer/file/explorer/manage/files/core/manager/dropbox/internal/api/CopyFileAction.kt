/*
 * Copies a Dropbox file from fromPath to toPath, returning CopySuccess with its metadata or
 * CopyFailure with any exception.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import app.dropbox.result.CopyFailure
import app.dropbox.result.CopyResult
import app.dropbox.result.CopySuccess

internal class CopyFileAction(
    private val wrapper: DropBoxApi,
    private val fromPath: String,
    private val toPath: String,
) {

    suspend operator fun invoke(): CopyResult {
        return try {
            // A null client fails the !! check and becomes CopyFailure.
            val metadata = wrapper.client?.files()?.copyV2(fromPath, toPath)!!
            CopySuccess(metadata)
        } catch (e: Exception) {
            CopyFailure(e)
        }
    }

}
