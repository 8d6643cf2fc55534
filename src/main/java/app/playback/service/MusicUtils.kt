/*
 * Builds album-art content URIs from an album id and formats millisecond durations as clock text.
 */
package app.playback.service

import android.content.ContentUris
import android.net.Uri
import java.util.Locale

object MusicUtils {

    fun getAlbumArtUri(albumId: Long): Uri {
        val sArtworkUri = Uri.parse("content://media/external/audio/albumart")
        return ContentUris.withAppendedId(sArtworkUri, albumId)
    }

    fun formatDuration(millis: Long): String {
        val secs = millis / 1000
        val mins = secs / 60
        val hrs = mins / 60
        val s = secs % 60
        val m = mins % 60
        // Under an hour it shows total minutes and seconds, so 59,000 ms gives "00:59"; from an
        // hour up, hours lead, so 3,725,000 ms gives 3725 s and 62 min, which is "01:02:05".
        return if (mins < 60) "%02d:%02d".format(Locale.getDefault(), mins, s)
        else "%02d:%02d:%02d".format(Locale.getDefault(), hrs, m, s)
    }

    // The same under the names the music player screen uses.

    fun albumArtUri(albumId: Long): Uri = getAlbumArtUri(albumId)

    fun formatTime(time: Long): String = formatDuration(time)
}
