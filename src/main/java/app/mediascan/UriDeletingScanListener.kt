/*
 * Deletes the media store entry a finished media scan reports, through the activity's content
 * resolver, and ignores scans that report no URI.
 */
package app.mediascan

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.fragment.app.FragmentActivity

class UriDeletingScanListener(context: FragmentActivity) : MediaScannerConnection.OnScanCompletedListener {

    /**
     * Kept as a plain Context because only its content resolver is needed when the scan finishes.
     */
    val context: Context = context

    // Removes the media store entry of the scanned file.
    override fun onScanCompleted(path: String?, uri: Uri?) {
        if (uri != null) {
            val contentResolver = context.contentResolver
            if (contentResolver != null) {
                contentResolver.delete(
                    uri,
                    null,
                    null
                )
            }
        }
    }
}
