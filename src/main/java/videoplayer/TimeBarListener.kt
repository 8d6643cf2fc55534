/*
 * Drives scrubbing on the player's time bar. At the start, it pauses playback if it was playing
 * and records the start position. While the scrub moves, the seek preview and time labels follow
 * the scrub point. At the end, it seeks to the final position, resets the scrub state and resumes
 * playback only if the start paused it.
 */
package videoplayer

import androidx.media3.ui.TimeBar
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity

class TimeBarListener(val activity: VideoPlayerActivity) : TimeBar.OnScrubListener{
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        activity.apply {
            // Seeks to where the scrub ended; clearing seekPosition to -1 marks that no scrub is in
            // progress.
            seekTo(position)
            seekPosition = -1L
            if (resumeAfterScrub) player?.play()
            // Cleared so that the next scrub decides again whether to resume.
            resumeAfterScrub = false
        }

    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        activity.apply {
            if (player?.isPlaying == true) {
                // Set only when the video was playing, so a video that was already paused stays
                // paused after the scrub.
                resumeAfterScrub = true
                player?.pause()
            }
            isScrubbing = true
            // This anchors the bracketed offset: starting at 10000 ms and moving to 25000 ms
            // passes 15000 to d_2.D.
            seekPosition = player?.currentPosition ?: 0L
            currentPosition = player?.currentPosition ?: 0L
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
