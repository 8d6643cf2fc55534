/*
 * Reacts to Media3 player events for VideoPlayerActivity, keeping its state in the activity's
 * fields. On READY it applies any pending seek and the video layout; on ENDED it moves to the next
 * playlist entry or goes back. A playback error shows a dialog, and closing that dialog continues
 * through PlaylistDismissListener. The screen-on flag follows playback, and the buffering
 * indicator is turned off after the first frame.
 */
package videoplayer

import androidx.appcompat.app.AlertDialog
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.ui.PlayerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.screenSize
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import common.DialogButtonListener

class VideoPlayerEventListener(val activity: VideoPlayerActivity) : Player.Listener{
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> activity.apply {
                // Zero means no seek is pending; the value is reset after one use so that later
                // READY transitions, such as after buffering, do not jump back.
                if (pendingSeekPosition != 0L) {
                    player?.seekTo(pendingSeekPosition)
                    pendingSeekPosition = 0L
                }
                isScrubbing = true
                playWhenReady = true
                applyVideoLayout(screenSize)
                onReady()
            }

            Player.STATE_ENDED -> {
                activity.apply {
                    if (playlistManager.hasNext()) {
                        if (playlistManager.currentVideoPath != null) {
                            // Clearing the flag lets onTracksChanged reset the speed to 1f for the
                            // next video.
                            firstFrameRendered = false
                        }
                        val nextVideo = playlistManager.nextVideoPath()
                        // hasNext() is relied on to make nextVideoPath() non-null before the
                        // assertion.
                        playVideo(nextVideo!!)
                    } else {
                        onBackPressed()
                    }
                }

            }
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        // The speed is reset to 1f only until the current video's first frame is rendered; after
        // that, track changes keep the chosen speed.
        if (activity.firstFrameRendered) return
        activity.player?.setPlaybackSpeed(1f)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        activity.apply {
            this.videoSize = videoSize
            // Re-applies the current resize mode and layout so that they use the new video
            // dimensions.
            setResizeMode(resizeMode, false)
            applyVideoLayout(screenSize)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // However the dialog is closed, PlaylistDismissListener then plays the next video or
        // finishes the activity.
        AlertDialog.Builder(activity, 0)
            .setTitle(activity.getString(R.string.error_playing_video))
            .setMessage(error.message ?: activity.getString(R.string.unknown_error))
            .setPositiveButton(
                "OK",
                DialogButtonListener(2)
            )
            .setOnDismissListener(PlaylistDismissListener(activity))
            .create()
            .show()

    }

    override fun onRenderedFirstFrame() {
        activity.apply {
            firstFrameRendered = true
            // Once a frame is on screen, the buffering indicator is no longer shown.
            binding.playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The screen stays on only while the video is playing.
        activity.binding.playerView.keepScreenOn = isPlaying
    }
}
