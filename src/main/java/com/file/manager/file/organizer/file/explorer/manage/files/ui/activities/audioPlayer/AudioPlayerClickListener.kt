/*
 * Maps a fixed action code to an audio player control: closing the activity, toggling play and
 * pause, or stepping to the previous or next track through the view model. Resuming posts a
 * TaskRunnable for the current player to the activity's handler.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer

import android.view.View

import app.worker.TaskRunnable as AudioPlayerUiHandler

/**
 * Click handler for the audio player controls; [action] selects the control:
 * 0 = back, 1 = play/pause, 2 = previous track, anything else = next track.
 */
class AudioPlayerClickListener(
    val activity: AudioPlayerActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                if (activity.viewModel.isPlaying.value) {
                    activity.pause()
                } else {
                    activity.play()
                    // The task is built and posted only when a MediaPlayer exists; play() has
                    // already run either way.
                    activity.viewModel.mediaPlayer?.let { player ->
                        activity.runnable = AudioPlayerUiHandler(4, activity, player)
                        activity.handler.postDelayed(activity.runnable, 0L)
                    }
                }
            }
            2 -> {
                activity.isPrepared = false
                // The second argument picks the direction: false here for previous, true below for
                // next.
                activity.viewModel.moveTrack(
                    ClickActionCallback3(activity),
                    false
                )
            }
            else -> {
                activity.isPrepared = false
                activity.viewModel.moveTrack(
                    ClickActionCallback4(activity),
                    true
                )
            }
        }
    }
}
