/*
 * Builds a media-style playback notification whose buttons send action strings back to
 * MusicService. The constructor adds the actions in a fixed order: previous, play/pause, next, and
 * on newer Android a close action. The compact view shows the first three. update fills in the
 * title, artist and album from a song and then runs the caller's callback. updatePlayPause
 * replaces only the middle action. Every button intent comes from createActionIntent, so all
 * presses reach the same service and differ only by action.
 */
package app.notification

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.graphics.drawable.IconCompat
import com.dani.musicplayer.MusicService
import com.dani.musicplayer.model.Song
import com.file.manager.file.organizer.file.explorer.manage.files.R
import androidx.core.app.NotificationCompat.Action as NotificationAction
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.core.app.RemoteInput as NotificationRemoteInput
import androidx.media.app.NotificationCompat.MediaStyle as MediaNotificationStyle

class MediaStyleNotification(context: MusicService, mediaSessionToken: MediaSessionCompat.Token) :
    PlaybackNotificationBase(context) {

    val service: MusicService = context

    init {
        val name = ComponentName(context, MusicService::class.java)
        val quitserviceintent = Intent("com.dani.musicplayer.quitservice").apply {
            component = name
        }
        // Swiping the notification away fires this intent, which sends the quit action to the
        // service.
        val intent = PendingIntent.getService(context, 0, quitserviceintent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // Starts with the pause icon; updatePlayPause replaces this action later.
        val playPauseAction = buildPlayPauseAction(true)

        val previousAction = NotificationAction(R.drawable.ic_skip_previous,
                context.getString(R.string.action_previous),
                createActionIntent("com.dani.musicplayer.rewind"))

        val nextAction = NotificationAction(R.drawable.ic_skip_next,
                context.getString(R.string.action_next),
                createActionIntent("com.dani.musicplayer.skip"))

        val stopAction = NotificationAction(R.drawable.ic_close,
                context.getString(R.string.action_cancel),
                createActionIntent("com.dani.musicplayer.quitservice"))

        setSmallIcon(2131231371)
        setDeleteIntent(intent)

        setShowWhen(false)

        // Order matters here. updatePlayPause overwrites index 1, and
        // setShowActionsInCompactView(0, 1, 2) picks exactly these three actions.
        actions.add(previousAction)
        actions.add(playPauseAction)
        actions.add(nextAction)

        // The close action is added only from API 31 on, and after the other three so their
        // indices stay the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            actions.add(stopAction)
        }

        val style = MediaNotificationStyle()
        style.setMediaSession(mediaSessionToken)
        style.setShowActionsInCompactView(0, 1, 2)
        setStyle(style)

        setVisibility(1)
    }

    override fun update(song: Song, onUpdate: () -> Unit) {
        // For the empty song, the earlier text stays in place and the callback is not run.
        if (song == Song.EMPTY) {
            return
        }
        // Set the info for the views that show in the notification panel.
        setContentTitle(NotificationBuilder.limitCharSequenceLength(song.title))
        setContentText(NotificationBuilder.limitCharSequenceLength(song.artistName))
        setSubText(NotificationBuilder.limitCharSequenceLength(song.albumName))
        onUpdate()
    }

    override fun updatePlayPause(isPlaying: Boolean) {
        // Index 1 is play/pause because of the order in which the constructor adds actions. A new
        // action object replaces the old one rather than being edited.
        actions[1] = buildPlayPauseAction(isPlaying)
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise. Each call creates a new
     * toggle intent through createActionIntent.
     */
    fun buildPlayPauseAction(isPlaying: Boolean): NotificationAction {
        val playPauseRes = if (isPlaying) R.drawable.ic_pause_white_48dp else R.drawable.ic_play_arrow_white_48dp
        val text = service.getString(R.string.action_play_pause)
        val intent = createActionIntent("com.dani.musicplayer.togglepause")
        val icon: IconCompat? = if (playPauseRes == 0) null else IconCompat.createWithResource(null, "", playPauseRes)
        val extras = Bundle()
        val title = NotificationBuilder.limitCharSequenceLength(text)
        val dataOnlyRemoteInputs = ArrayList<NotificationRemoteInput>()
        val remoteInputs = ArrayList<NotificationRemoteInput>()
        // Both input lists are always empty, so the action is built without remote inputs.
        val dataOnlyRemoteInputArray = if (dataOnlyRemoteInputs.isEmpty()) null else dataOnlyRemoteInputs.toTypedArray()
        val remoteInputArray = if (remoteInputs.isEmpty()) null else remoteInputs.toTypedArray()
        val builder = NotificationAction.Builder(icon, title, intent).addExtras(extras)
        remoteInputArray?.forEach { builder.addRemoteInput(it) }
        dataOnlyRemoteInputArray?.forEach { builder.addRemoteInput(it) }
        return builder.build()
    }

    /**
     * Names MusicService explicitly by component, so the intent goes to this service rather than
     * to any other handler of the action string.
     */
    fun createActionIntent(action: String): PendingIntent {
        val name = ComponentName(service, MusicService::class.java)
        val intent = Intent(action).apply {
            component = name
        }
        // Every action uses request code 0, and only the action string keeps their PendingIntents
        // apart. FLAG_UPDATE_CURRENT refreshes a matching one in place.
        return PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
