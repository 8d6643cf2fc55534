package videoplayer

import androidx.media3.ui.TimeBar
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity

class TimeBarListener(val activity: VideoPlayerActivity) : TimeBar.OnScrubListener{
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        activity.apply {
            // Seeking to 0 and clearing seekPosition to -1 marks that no scrub is in progress.
            seekTo(0L)
            seekPosition = -1L
            // Playback resumes only if it was playing when the scrub began.
            if (resumeAfterScrub) player?.o0()
        }

    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        activity.apply {
            if (player?.f() == true) {
                resumeAfterScrub = true
                player?.y()
            }
            isScrubbing = true
            // The scrub start position is remembered so the label can show the offset, such as
            // [+5s] after dragging five seconds forward.
            seekPosition = player?.Q0() ?: 0L
            currentPosition = player?.Q0() ?: 0L
            updateSeekPreview(position)
            updateTimeLabels(
                currentTime = d_2.C(position),
                durationText = "[${d_2.D(position - seekPosition)}]"
            )
        }
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        activity.apply {
            updateSeekPreview(position)
            updateTimeLabels(
                currentTime = d_2.C(position),
                durationText = "[${d_2.D(position - seekPosition)}]"
            )
        }
    }
}
