/*
 * Copies a Drive file into the app's files directory and reports its local path through
 * onFileDownloaded, reusing an existing copy of the same name instead of downloading again. UI
 * work, the download-start handler and the error notice, runs on the main dispatcher, while
 * opening and copying the stream run on IO. Any exception, the invalid-name check included, ends
 * in the error notice and a log entry.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import android.content.ContentValues.TAG
import android.util.Log
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GoogleDriveFragment.viewOrShareFile(driveFile: File, onFileDownloaded: (String) -> Unit) {
    try {
        val baseDir = requireContext().filesDir
        val localFile = java.io.File(baseDir, driveFile.name)
        // The canonical path must stay inside filesDir. A name such as ../x resolves outside it
        // and is rejected, which the catch below turns into the error notice.
        if (!localFile.canonicalPath.startsWith(baseDir.canonicalPath + java.io.File.separator)) {
            throw IllegalArgumentException("Invalid file name: ${driveFile.name}")
        }

        // If the file already exists locally, use it
        if (localFile.exists()) {
            onFileDownloaded(localFile.absolutePath)
            return
        }

        withContext(Dispatchers.Main) {
            DownloadStartedHandler(this@viewOrShareFile).run()
        }

        // Download the file if it doesn't exist locally
        val inputStream = withContext(Dispatchers.IO) {
            getInputStream(driveFile, this@viewOrShareFile)
        }

        withContext(Dispatchers.IO) {
            ViewOrShareFileCopier(inputStream, localFile, this@viewOrShareFile, onFileDownloaded).run()
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            showDownloadError(this@viewOrShareFile)
        }
        Log.e(TAG, "Error downloading or processing file: ${e.cause}")
    }
}

/**
 * Tells the user the file could not be downloaded and takes the progress away.
 */
internal fun showDownloadError(fragment: GoogleDriveFragment) {
    fragment.hideProgress()
    fragment.showToast("Error while downloading file")
}
