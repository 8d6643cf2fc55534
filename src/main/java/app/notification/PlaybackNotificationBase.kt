/*
 * Common base for the playback notification builders: it posts on the "playing_notification"
 * channel and makes subclasses refresh song details and the play/pause state.
 */
package app.notification

import android.content.Context
import com.dani.musicplayer.model.Song
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder

abstract class PlaybackNotificationBase(context: Context) : NotificationBuilder(context, "playing_notification") {

    abstract fun updatePlayPause(isPlaying: Boolean)
    abstract fun update(song: Song, onUpdate: () -> Unit)
}
