/*
 * Both callbacks act on the PipPlayer passed in, reading currentMedia and the button at event
 * time.
 */
package app.pip

import androidx.media3.common.Player
import com.file.manager.file.organizer.file.explorer.manage.files.R

/**
 * Keeps the pop-up's play button in step with the player and moves on to the next video of the
 * playlist when one ends.
 */
class PlayerEventListener(private val pipPlayer: PipPlayer) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        pipPlayer.pipPlayPauseBtn.setImageResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // At the last video STATE_ENDED does nothing, so playback stays ended and the button keeps
        // the play icon.
        if (playbackState == Player.STATE_ENDED && pipPlayer.currentMedia.hasNext()) {
            pipPlayer.currentMedia.next()?.let { pipPlayer.playUri(it) }
            // sessionCallback may be null; then no notification is refreshed.
            pipPlayer.sessionCallback?.showNotification(true)
        }
    }
}
