package playback

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/** A listener of a media3 player's events. */
typealias PlayerListener = Player.Listener

/** Tells the listener the player failed with [error]. */
fun PlayerListener.onError(error: PlaybackException) = onPlayerError(error)

/** Tells the listener the first video frame was rendered. */
fun PlayerListener.onFirstFrame() = onRenderedFirstFrame()
