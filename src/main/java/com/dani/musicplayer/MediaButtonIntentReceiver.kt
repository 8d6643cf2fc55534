/*
 * Receives ACTION_MEDIA_BUTTON broadcasts, and the same intents passed on by MusicService's media
 * session, and maps each key to a MusicService action. Most keys start the service with that
 * action at once, while play/pause keys are deferred through a shared main-looper handler. All
 * counting state lives in the companion object, so every receiver instance and the session
 * callback share one counter, one last-press time and one wake lock.
 */
package com.dani.musicplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.KeyEvent
import app.tasks.PlaybackHandler
import com.bumptech.glide.d_2

/**
 * Turns media-button presses (headset, Bluetooth) into MusicService commands. One press of the
 * headset hook toggles pause, two skip and three rewind: the presses are counted and sent to
 * [handler] as message 2 with the count in arg1, once no further press comes within [DOUBLE_CLICK]
 * ms. A wake lock is held until the handler has sent the command.
 */
class MediaButtonIntentReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // handleIntent returns true only for a handled key-down. In that case, on an ordered
        // broadcast, lower-priority receivers are kept from acting on the same press;
        // abortBroadcast applies only to ordered broadcasts, hence the check.
        if (handleIntent(context, intent) && isOrderedBroadcast) {
            abortBroadcast()
        }
    }

    companion object {
        const val DOUBLE_CLICK = 400
        const val MSG_HEADSET_DOUBLE_CLICK_TIMEOUT = 2

        @JvmField
        var wakeLock: PowerManager.WakeLock? = null

        /**
         * These fields are private, so only handleIntent changes them; their values carry over
         * from one broadcast to the next for as long as the process lives.
         */
        private var clickCounter = 0
        private var lastClickTime: Long = 0

        @JvmField
        val handler: Handler = PlaybackHandler(Looper.getMainLooper(), 1)

        fun handleIntent(context: Context, intent: Intent): Boolean {
            if (Intent.ACTION_MEDIA_BUTTON != intent.action) return false
            // From Android 13 the typed getParcelableExtra overload is used, and older releases
            // need the deprecated untyped one. An intent with no KeyEvent is not handled.
            val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
            } ?: return false

            val keycode = event.keyCode
            val action = event.action
            // A KeyEvent built without a time reports 0, so the current wall-clock time is used in
            // that case.
            val eventTime = if (event.eventTime != 0L) event.eventTime else System.currentTimeMillis()

            // Keys other than these six return false, so the broadcast goes on to other receivers.
            // HEADSETHOOK and MEDIA_PLAY_PAUSE both map to toggle pause.
            val command = when (keycode) {
                KeyEvent.KEYCODE_MEDIA_STOP -> MusicService.ACTION_STOP
                KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> MusicService.ACTION_TOGGLE_PAUSE
                KeyEvent.KEYCODE_MEDIA_NEXT -> MusicService.ACTION_SKIP
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> MusicService.ACTION_REWIND
                KeyEvent.KEYCODE_MEDIA_PAUSE -> MusicService.ACTION_PAUSE
                KeyEvent.KEYCODE_MEDIA_PLAY -> MusicService.ACTION_PLAY
                else -> null
            } ?: return false

            // Key-up events, and repeats while a key is held down, return false, so one physical
            // press is counted once.
            if (action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                // Only the headset hook counts presses; the other keys act at once.
                if (keycode == KeyEvent.KEYCODE_HEADSETHOOK || keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    // A press 400 ms or more after the last counted one starts a new sequence.
                    if (eventTime - lastClickTime >= DOUBLE_CLICK) {
                        clickCounter = 0
                    }
                    clickCounter++
                    handler.removeMessages(MSG_HEADSET_DOUBLE_CLICK_TIMEOUT)
                    // Each press replaces the pending message, so only the latest count is
                    // delivered. For example, presses 250 ms apart give counts 1 and 2, each
                    // delayed 400 ms and each replaced; the third press is then sent with count 3
                    // and no delay.
                    val msg = handler.obtainMessage(MSG_HEADSET_DOUBLE_CLICK_TIMEOUT, clickCounter, 0, context)
                    val delay = (if (clickCounter < 3) DOUBLE_CLICK else 0).toLong()
                    // After three presses the counter starts over, so a fourth quick press begins
                    // a new sequence at one.
                    if (clickCounter >= 3) {
                        clickCounter = 0
                    }
                    lastClickTime = eventTime
                    acquireWakeLockAndSendMessage(context, msg, delay)
                } else {
                    // Other keys go straight to the service, with no delay and no wake lock.
                    startService(context, command)
                }
                return true
            }
            return false
        }

        private fun startService(context: Context, command: String) {
            val intent = Intent(context, MusicService::class.java)
            intent.action = command
            // startService can throw when the app is in the background on newer Android releases.
            // In that case the same intent is retried as a foreground-service start through
            // d_2.m0.
            try {
                context.startService(intent)
            } catch (e: Exception) {
                d_2.m0(context, intent)
            }
        }

        private fun acquireWakeLockAndSendMessage(context: Context, msg: android.os.Message, delay: Long) {
            // setReferenceCounted(false) means repeated acquires do not stack, so a single release
            // frees the lock however many presses came before it.
            if (wakeLock == null) {
                val appContext = context.applicationContext
                val pm = appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MusicPlayer:headset_button").apply {
                    setReferenceCounted(false)
                }
            }
            // The lock outlives the wait for further presses by a little; the handler releases it.
            wakeLock?.acquire(10000)
            // The lock is taken before the message is queued, so the device stays awake through
            // the delay. The 10 s timeout on acquire frees the lock even if nothing releases it.
            handler.sendMessageDelayed(msg, delay)
        }
    }
}
