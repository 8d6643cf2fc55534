/*
 * One seek-bar listener with two modes, chosen by which constructor is used. Kind 0 drives the
 * music service and refreshes SimplePlayerActivity. Kind 1 seeks the preview's own MediaPlayer.
 * Only user drags seek; progress set by code is ignored.
 */
package player

import android.media.MediaPlayer
import android.widget.SeekBar
import app.playback.service.MusicServiceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.AudioPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity

/**
 * A player's progress bar: a drag by the user seeks. The first form serves the music player
 * (SimplePlayerActivity and the music service), the second the preview player with its own
 * MediaPlayer.
 */
class ProgressListener private constructor(
    private val kind: Int,
    private val target: Any,
    private val mediaPlayer: MediaPlayer?,
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Only this constructor yields kind 0, so the SimplePlayerActivity cast in the kind 0 branch
     * always holds.
     */
    constructor(activity: SimplePlayerActivity) : this(0, activity, null)

    constructor(activity: AudioPlayerActivity, mp: MediaPlayer) : this(1, activity, mp)

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Updates set by code, for example the activity advancing the bar, return here, so they
        // never cause a seek.
        if (!fromUser) return
        if (kind == 1) {
            // A null player makes the drag do nothing.
            mediaPlayer?.seekTo(progress)
        } else {
            // With no bound service, the seek is skipped, but the activity's display is still
            // updated with the dragged position.
            MusicServiceHelper.service?.seek(progress)
            (target as SimplePlayerActivity).updateProgress(progress, MusicServiceHelper.duration())
        }
    }

    /**
     * The safe cast makes the tracking calls do nothing for the preview player. The flag is set
     * only on SimplePlayerActivity.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        (target as? SimplePlayerActivity)?.isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        (target as? SimplePlayerActivity)?.isSeeking = false
    }
}
