package app.graphics

import android.os.Handler
import android.os.Looper
import android.os.Message

import app.playback.service.MusicServiceHelper

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity

/**
 * This handler reports the playback position and duration through [SimplePlayerActivity.updateProgress]
 * and schedules the next report itself.
 *
 * While playing, the next report is aligned to the next multiple of [intervalMs] of the playback position.
 */
class PlaybackProgressHandler(val callback:FileListHolder): Handler(Looper.getMainLooper()) {
    /**
     * The interval between two progress messages
     */
    private val intervalMs=500
    /**
     * True until a positive duration has been reported once
     */
    private var firstUpdate=true
    /**
     * The delay used while playback is not running
     */
    private val idleDelayMs=500

    /**
     * Send current progress to the callback.
     *
     * If the service is unavailable, the reported position is -1.
     *
     * @return: The delay until the next call
     */
    fun refreshProgress():Int{
        // With no service the position is -1; -1 % 500 is -1 in Kotlin, so the next delay is 501.
        val pastMS=MusicServiceHelper.service?.currentPosition() ?:-1
        val totalMS=MusicServiceHelper.duration()
        if (totalMS>0){
            // The callback must be a SimplePlayerActivity, or this cast throws ClassCastException.
            firstUpdate=false
            (callback as SimplePlayerActivity).updateProgress(pastMS, totalMS)
        }
        // if playback is stopped after the first report, just return idleDelayMs
        if ((!MusicServiceHelper.isPlaying()) && (!firstUpdate))return idleDelayMs
        // Aligns to the next 500 ms boundary: 1230 gives 270; 1490 would give 10, raised to 20.
        return (intervalMs-pastMS%intervalMs).coerceAtLeast(20)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Only what == 1 drives the update loop; other messages are ignored.
        when(msg.what){
            1->{
                val delay=refreshProgress().toLong()
                val newMessage=obtainMessage(1)
                // keep only one pending update
                removeMessages(1)
                // Until a positive duration is seen, polling continues even while playback is
                // stopped.
                sendMessageDelayed(newMessage,delay)
            }
        }
    }
}
