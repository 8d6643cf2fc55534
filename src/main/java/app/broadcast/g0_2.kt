/*
 * Sends the music service's broadcasts to one screen object by intent action. Play state, shuffle,
 * repeat and song changes refresh the player's views through PlayerCallbacks, while queue, media
 * store, favourite and quit actions go to ControllerCallbacks. A null intent or an unlisted action
 * does nothing.
 */
package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dani.musicplayer.MusicService
import helpers.ControllerCallbacks
import listeners.PlayerCallbacks

/**
 * Hands the music service's broadcasts to the player screen, by action.
 */
class g0_2(private val target: Any) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // target must implement both interfaces, or these casts throw on the first broadcast
        // received.
        val player = target as PlayerCallbacks
        val controller = target as ControllerCallbacks
        when (intent?.action) {
            MusicService.PLAY_STATE_CHANGED -> player.updatePlayPauseIcon()
            MusicService.SHUFFLE_MODE_CHANGED -> player.updateShuffleIcon()
            MusicService.REPEAT_MODE_CHANGED -> player.updateRepeatIcon()
            MusicService.META_CHANGED -> player.updateSongInfo()
            MusicService.QUEUE_CHANGED -> controller.onRefresh()
            MusicService.MEDIA_STORE_CHANGED -> controller.onStopped()
            MusicService.FAVORITE_STATE_CHANGED -> controller.onIdle()
            MusicService.ACTION_QUIT -> controller.onExit()
        }
    }
}
