/*
 * Downloads a Drive export as a suspending task whose scope argument goes unused. The whole export
 * is read into a byte buffer, then copied into a new array that the returned stream reads from, so
 * memory briefly holds two copies of it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive

import kotlinx.coroutines.CoroutineScope
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

/**
 * Exports a Google Docs file as mimeType, buffered in memory.
 */
class ExportFileTask(
    private val helper: DriveServiceHelper,
    private val fileId: String,
    private val mimeType: String
) : suspend (CoroutineScope) -> InputStream {

    override suspend fun invoke(scope: CoroutineScope): InputStream {
        val outputStream = ByteArrayOutputStream()
        helper.driveService.files().export(fileId, mimeType).executeMediaAndDownloadTo(outputStream)
        return ByteArrayInputStream(outputStream.toByteArray())
    }
}
