/*
 * Asks the platform media scanner to rescan a list of paths after file operations, using the
 * application context.
 */
package media

import android.media.MediaScannerConnection
import com.file.manager.file.organizer.file.explorer.manage.files.AppClass

/**
 * Tells the media store to scan paths again, so files that were added, moved or removed show up
 * (or drop out) in the media lists.
 */
object MediaScanner {
    fun scanPaths(paths: List<String>) {
        // An empty list returns early, with no call to the scanner.
        if (paths.isEmpty()) return
        // The null MIME types let the scanner judge each file itself. The null callback means no
        // completion is reported back.
        MediaScannerConnection.scanFile(AppClass.instance, paths.toTypedArray(), null, null)
    }
}
