package app.tasks

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.loader.content.ModernAsyncTask.Status
import com.bumptech.glide.d_2
import com.dani.musicplayer.MediaButtonIntentReceiver
import com.dani.musicplayer.MusicService
import loader.LoaderEntry

/**
 * mode sets the behaviour: 0 completes loader tasks, 1 turns media-button messages into service
 * intents, and anything else, including the 2 set by the Callback constructor, goes to Handler's
 * default handleMessage.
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
     * The no-arg form uses the main looper, so mode 0 results are handled on the main thread.
     */
    constructor() : super(Looper.getMainLooper()) {
        mode = 0
    }

    override fun handleMessage(msg: Message) {
        when (mode) {
            0 -> {
                // In mode 0, msg.obj must be an AsyncTaskResult, or the cast throws.
                val urlTaskResult = msg.obj as AsyncTaskResult
                when (msg.what) {
                    1 -> {
                        val urlTask = urlTaskResult.task
                        val obj = urlTaskResult.data[0]
                        // A cancelled task delivers nothing. It only clears itself as the loader's
                        // cancellingTask so the pending task can start.
                        if (urlTask.cancelled.get()) {
                            val latch = urlTask.done
                            try {
                                val loader = urlTask.loader
                                if (loader.cancellingTask === urlTask) {
                                    SystemClock.uptimeMillis()
                                    loader.cancellingTask = null
                                    loader.executePendingTask()
                                }
                            } finally {
                                // Counted down in finally so threads waiting on done are released
                                // even if the loader calls throw.
                                latch.countDown()
                            }
                        } else {
                            try {
                                val loader = urlTask.loader
                                // A task that is no longer loader.task is stale, and its result is
                                // dropped.
                                if (loader.task !== urlTask) {
                                    if (loader.cancellingTask === urlTask) {
                                        SystemClock.uptimeMillis()
                                        loader.cancellingTask = null
                                        loader.executePendingTask()
                                    }
                                } else if (!loader.abandoned) {
                                    SystemClock.uptimeMillis()
                                    loader.task = null
                                    val listener = loader.listener
                                    if (listener != null) {
                                        val entry = listener as LoaderEntry
                                        // Deliver directly on the main thread, otherwise post it there.
                                        if (Looper.myLooper() === Looper.getMainLooper()) {
                                            entry.setValue(obj)
                                        } else {
                                            entry.postValue(obj)
                                        }
                                    }
                                }
                            } finally {
                                urlTask.done.countDown()
                            }
                        }
                        // Set to FINISHED whether the result was delivered, dropped or cancelled.
                        urlTask.status = Status.FINISHED
                    }
                }
            }
            1 -> {
                if (msg.what == 2) {
                    // arg1 picks the action: 1 toggle pause, 2 skip, 3 rewind. Other values send
                    // no intent.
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
                        // If startService throws, the exception is caught and the intent is passed
                        // to d_2.m0 instead.
                        try {
                            context.startService(intent)
                        } catch (e: Exception) {
                            d_2.m0(context, intent)
                        }
                    }
                }
                // The wake lock is released only when no further what-2 message is queued, so it
                // stays held across a run of button presses.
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
