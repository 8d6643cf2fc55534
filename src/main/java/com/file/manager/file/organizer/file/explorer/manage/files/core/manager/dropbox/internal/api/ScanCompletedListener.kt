/*
 * Writes the media scanner's result for one file to Logcat; a null path or URI prints as "null".
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

/**
 * Logs where the media scanner filed a downloaded file.
 */
class ScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.i("DropBoxApi", "scanned $path -> $uri")
    }
}
