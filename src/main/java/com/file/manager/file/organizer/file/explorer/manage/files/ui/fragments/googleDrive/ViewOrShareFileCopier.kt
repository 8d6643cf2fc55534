/*
 * Copies the input stream into the file in 1024-byte chunks and closes both streams. If the file
 * then exists, it hides progress and passes the file's absolute path to onReady.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import java.io.File
import java.io.InputStream

internal class ViewOrShareFileCopier(
    private val input: InputStream,
    private val file: File,
    private val fragment: GoogleDriveFragment,
    private val onReady: (String) -> Unit
) {
    fun run() {
        input.use { stream ->
            file.outputStream().use { output ->
                stream.copyTo(output, 1024)
            }
        }
        if (file.exists()) {
            fragment.hideProgress()
            onReady(file.absolutePath)
        }
    }
}
