/*
 * Turns media-button messages into MusicService start intents and releases
 * MediaButtonIntentReceiver's shared wake lock once that receiver's handler has no button message
 * left.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bumptech.glide.d_2
import com.dani.musicplayer.MediaButtonIntentReceiver
import com.dani.musicplayer.MusicService

/**
 * mode sets the behaviour: 1 turns media-button messages into service intents, and anything else,
 * including the 2 set by the Callback constructor, goes to Handler's default handleMessage.
 */
class PlaybackHandler : Handler {

    val mode: Int

    constructor(looper: Looper, mode: Int) : super(looper) {
        this.mode = mode
    }

    constructor(looper: Looper, callback: Callback) : super(looper, callback) {
        mode = 2
    }

    /**
     * The no-arg form uses the main looper.
     */
    constructor() : super(Looper.getMainLooper()) {
        mode = 0
    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            1 -> {
                // Only what 2 carries a button action: arg1 1, 2 or 3 picks toggle pause, skip or
                // rewind, any other arg1 sends nothing, and obj must hold the Context to start
                // from.
                if (msg.what == 2) {
                    val action = when (msg.arg1) {
                        1 -> "com.dani.musicplayer.togglepause"
                        2 -> "com.dani.musicplayer.skip"
                        3 -> "com.dani.musicplayer.rewind"
                        else -> null
                    }
                    if (action != null) {
                        val context = msg.obj as Context
                        val intent = Intent(context, MusicService::class.java)
                        intent.action = action
                        // startService can throw when the app may not start services from the
                        // background; the same intent then goes to d_2.m0.
                        try {
                            context.startService(intent)
                        } catch (e: Exception) {
                            d_2.m0(context, intent)
                        }
                    }
                }
                // Runs after every message in mode 1, whatever its what is, so the lock is
                // released only when no further what 2 message is queued, and the field is nulled
                // so the lock is not released twice.
                if (!MediaButtonIntentReceiver.handler.hasMessages(2)) {
                    val wakeLock = MediaButtonIntentReceiver.wakeLock
                    if (wakeLock != null) {
                        wakeLock.release()
                        MediaButtonIntentReceiver.wakeLock = null
                    }
                }
            }
            else -> super.handleMessage(msg)
        }
    }
}
