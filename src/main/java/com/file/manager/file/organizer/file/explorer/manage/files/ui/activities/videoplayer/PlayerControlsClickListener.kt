/*
 * Handles clicks on the video player's controls. The action code fixed at construction picks one
 * branch in onClick, and that branch reads and changes state kept on VideoPlayerActivity: the
 * player, track selector, lock flag, zoom mode and playlist. The audio and subtitle dialogs are
 * set up through static fields that must be assigned before show is called. Codes 0 to 9 have
 * their own branches, and any other code steps back one item in the playlist.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.d
import com.dani.example.core.enums.VideoZoom
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.AudioTrackDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.SubtitlesDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity.Companion as PlaybackHelper

class PlayerControlsClickListener(
    private val activity: VideoPlayerActivity, private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                // Unlock: hide the lock overlay and bring back the player controls
                activity.binding.root.findViewById<FrameLayout>(R.id.player_lock_controls)?.visibility =
                    View.INVISIBLE
                activity.binding.root.findViewById<FrameLayout>(R.id.playerControls)?.let { d.d(it) }
                // Lock (7) and unlock (1) mirror each other, so this flag, the controller
                // visibility and setControlsEnabled all change together.
                activity.isLocked = false
                activity.binding.playerView.showController()
                PlaybackHelper.setControlsEnabled(activity, true)
            }
            2 -> {
                // The non-null assertion throws if no player exists, whereas the subtitle branch
                // returns quietly in that case.
                val tracks = activity.player!!.currentTracks
                // 1 is the audio track type
                AudioTrackDialog.trackType = 1
                // These static fields are read by the dialog once it is shown, so they must be
                // assigned before show.
                AudioTrackDialog.tracks = tracks
                AudioTrackDialog.onTrackSelected = activity::onAudioTrackSelected
                AudioTrackDialog().show(activity.supportFragmentManager, "Audio Track Dialog")
            }
            3 -> {
                // Nothing happens until the track selector has mapped tracks.
                val mappedTrackInfo = activity.trackSelector.currentMappedTrackInfo ?: return
                var isSub = false
                // A renderer counts only if it is of the text type and has at least one track
                // group, so a text renderer with no tracks does not count.
                for (i in 0 until mappedTrackInfo.rendererCount) {
                    // 3 is the text (subtitle) renderer type
                    if (mappedTrackInfo.getTrackGroups(i).length != 0 && 3 == mappedTrackInfo.getRendererType(i)) {
                        isSub = true
                        break
                    }
                }
                if (isSub.not()) {
                    // The dialog is opened only when a subtitle renderer with tracks was found.
                    showToast(0, activity, "No subtitle found")
                    return
                }

                val tracks = activity.player?.currentTracks ?: return
                SubtitlesDialog.trackType = 3
                SubtitlesDialog.tracks = tracks
                SubtitlesDialog.onTrackSelected = activity::onSubtitleTrackSelected
                SubtitlesDialog().show(activity.supportFragmentManager, "Subtitle Dialog")
            }
            4 -> {
                activity.onFitClicked()
            }
            5 -> {
                // Cycle to the next zoom mode
                activity.applyVideoZoom(
                    VideoZoom.values()[(activity.videoZoom.ordinal + 1) % VideoZoom.values().size], true
                )
            }
            6 -> {
                activity.requestedOrientation =
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                // Both reads take place during the same click, before any resulting configuration
                // change is delivered, so the value passed reflects the orientation at click time.
                activity.onOrientationToggled(
                    activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                )
            }
            7 -> {
                // Lock: hide the player controls and show the lock overlay
                activity.binding.root.findViewById<FrameLayout>(R.id.playerControls)?.visibility =
                    View.INVISIBLE
                activity.binding.root.findViewById<FrameLayout>(R.id.player_lock_controls)?.let { d.d(it) }
                activity.isLocked = true
                activity.binding.playerView.hideController()
                PlaybackHelper.setControlsEnabled(activity, false)
            }
            8 -> {
                // A null player counts as not playing.
                if (activity.player?.isPlaying == true) {
                    activity.playPauseButton?.setImageResource(R.drawable.ic_play)
                    activity.player?.pause()

                } else {
                    activity.playPauseButton?.setImageResource(R.drawable.ic_pause)
                    activity.player?.play()
                }
            }
            9 -> {
                if (activity.playlistManager.hasNext()) {
                    // The flag is cleared only when a current item exists, so playVideo does not
                    // restore a saved position for the new item.
                    activity.playlistManager.currentItem?.let { activity.shouldRestorePosition = false }
                    activity.playlistManager.nextPath()?.let { activity.playVideo(it) }
                }
            }
            else -> {
                // This does nothing on the first item, and getOrNull also guards against an index
                // outside paths.
                if (activity.playlistManager.currentIndex() > 0) {
                    activity.playlistManager.currentItem?.let { activity.shouldRestorePosition = false }
                    activity.playlistManager.paths
                        .getOrNull(activity.playlistManager.currentIndex() - 1)
                        ?.let { activity.playVideo(it) }
                }
            }
        }

    }


}
