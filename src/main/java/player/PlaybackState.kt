/*
 * Wraps one platform MediaPlayer for the music service. setDataSource must succeed before start,
 * pause, position or duration do anything; until then they return false or -1. The completion and
 * error listeners are attached only after a successful prepare. On an error the player is swapped
 * for a new one, and the owner is told through onError. The speed is kept across tracks and
 * applied each time playback starts.
 */
package player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.os.PowerManager
import android.util.Log

/**
 * The player behind the music service: one track at a time on the platform MediaPlayer.
 * [onCompletion] runs when a track plays to its end, [onError] when the player fails.
 */
class PlaybackState(private val context: Context) : MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {

    /**
     * The player is private and can be replaced: onError swaps in a new instance, so no one
     * outside keeps a reference to it.
     */
    private var player: MediaPlayer = newPlayer()

    /**
     * True once a data source was set and prepared; every query answers 0 or false before.
     */
    var isInitialized = false
        /**
         * Set only after a successful prepare. It is cleared by stop, by a failed load and by
         * onError.
         */
        private set

    /**
     * Applied whenever playback starts, and at once while playing.
     */
    var speed = 1.0f
        /**
         * The value survives track changes, because only setSpeed writes it.
         */
        private set

    /**
     * The owner's callbacks. They are invoked from the MediaPlayer listeners on whatever thread
     * the player reports on.
     */
    var onCompletion: (() -> Unit)? = null
    var onError: (() -> Unit)? = null

    /**
     * Read from the current player, so the id changes after onError replaces the player.
     */
    val audioSessionId: Int
        get() = player.audioSessionId

    private fun newPlayer(): MediaPlayer = MediaPlayer().apply {
        // The partial wake lock keeps the CPU running during playback with the screen off. The
        // platform requires the WAKE_LOCK permission for this.
        setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
        setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
    }

    /**
     * Loads the file at path and prepares it; false when the player cannot open it.
     */
    fun setDataSource(path: String): Boolean {
        // Cleared first, so any failure below leaves the state reporting no track.
        isInitialized = false
        try {
            // reset returns the player to idle, which is the only state in which a new data source
            // is accepted.
            player.reset()
            player.setOnPreparedListener(null)
            player.setDataSource(path)
            // prepare is synchronous, so the caller waits until the file is ready or fails.
            player.prepare()
        } catch (e: Exception) {
            Log.e("PlaybackState", "setDataSource: $path", e)
            return false
        }
        // The listeners are attached only now. A player made by onError gets them on its next
        // successful load.
        player.setOnCompletionListener(this)
        player.setOnErrorListener(this)
        isInitialized = true
        return true
    }

    fun start(): Boolean {
        if (!isInitialized) return false
        return try {
            player.start()
            // The speed is applied after start because applySpeed acts only while the player is
            // playing.
            applySpeed()
            true
        } catch (e: IllegalStateException) {
            false
        }
    }

    fun pause(): Boolean {
        if (!isInitialized) return false
        return try {
            player.pause()
            true
        } catch (e: IllegalStateException) {
            false
        }
    }

    fun stop() {
        // reset is used rather than MediaPlayer.stop, so the player goes back to idle and can take
        // a new source right away.
        player.reset()
        isInitialized = false
    }

    fun release() {
        stop()
        // This must be the last call: a released MediaPlayer cannot be used again.
        player.release()
    }

    /**
     * Guarded by the flag, so an idle or reset player always answers false.
     */
    fun isPlaying(): Boolean = isInitialized && player.isPlaying

    /**
     * Position in milliseconds, or -1 before a track is loaded.
     */
    fun currentPosition(): Int {
        if (!isInitialized) return -1
        return try {
            player.currentPosition
        } catch (e: IllegalStateException) {
            -1
        }
    }

    /**
     * Length of the loaded track in milliseconds, or -1 before a track is loaded.
     */
    fun duration(): Int {
        if (!isInitialized) return -1
        return try {
            player.duration
        } catch (e: IllegalStateException) {
            -1
        }
    }

    /**
     * This call does not check the flag. It returns the requested position, not the one reached,
     * since seekTo completes later; for example, seek(30000) returns 30000. It returns -1 if the
     * player is in a state where it cannot seek.
     */
    fun seek(whereto: Int): Int {
        return try {
            player.seekTo(whereto)
            whereto
        } catch (e: IllegalStateException) {
            -1
        }
    }

    fun setSpeed(value: Float) {
        speed = value
        // While paused, the value is only stored. For example, setSpeed(1.5f) during a pause takes
        // effect at the next start.
        if (isPlaying()) applySpeed()
    }

    /**
     * Setting playback parameters starts a paused player, so they are only set while playing.
     */
    private fun applySpeed() {
        // playbackParams exist only from API 23. Below that, the speed is stored but never
        // applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && player.isPlaying) {
            try {
                // The current params are copied with the new speed, so any pitch already set is
                // kept.
                player.playbackParams = player.playbackParams.setSpeed(speed)
            } catch (e: Exception) {
                Log.e("PlaybackState", "setSpeed: $speed", e)
            }
        }
    }

    fun setVolume(volume: Float) {
        try {
            // The same gain goes to both channels. MediaPlayer takes 0 for silence up to 1 for
            // full.
            player.setVolume(volume, volume)
        } catch (e: IllegalStateException) {
            Log.e("PlaybackState", "setVolume", e)
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        onCompletion?.invoke()
    }

    /**
     * A failed player is replaced by a fresh one, so the next track can still be opened.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        isInitialized = false
        player.release()
        player = newPlayer()
        onError?.invoke()
        return true
    }
}
