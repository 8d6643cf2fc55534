/*
 * The player's control buttons. Each one is built with an action code, and a tap maps the code to
 * a call on the bound music service.
 */
package player

import android.view.View
import app.playback.service.MusicServiceHelper

/**
 * The player's buttons acting on the music service; action: 0 and 8 repeat mode, 1 and 7 shuffle
 * mode, 2 back 10 seconds, 3 forward 10 seconds, 4 play/pause, 5 next, 6 previous. Nothing
 * happens while the service is not bound.
 */
class ActionClickListener(private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The service is read once per tap; a missing binding ends the click silently.
        val service = MusicServiceHelper.service ?: return
        when (action) {
            // Repeat and play/pause go through the helper object, and the other actions call the
            // service directly.
            0, 8 -> MusicServiceHelper.toggleRepeat()
            1, 7 -> service.toggleShuffle()
            // Going back is clamped at zero: from 4000 ms the target would be -6000, so it seeks
            // to 0.
            2 -> service.seek((service.currentPosition() - SEEK_STEP_MS).coerceAtLeast(0))
            3 -> {
                val duration = service.duration()
                val target = service.currentPosition() + SEEK_STEP_MS
                // Going forward is clamped to the length when that is known: at 55000 of 60000 it
                // seeks to 60000. A length of zero or less leaves the sum unclamped.
                service.seek(if (duration > 0) target.coerceAtMost(duration) else target)
            }
            4 -> MusicServiceHelper.playPause()
            5 -> service.playNextSong(true)
            else -> service.back(true)
        }
    }

    companion object {
        /**
         * The seek step is 10 seconds, in milliseconds.
         */
        const val SEEK_STEP_MS = 10000
    }
}
