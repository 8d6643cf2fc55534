package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer

import android.media.MediaPlayer

/** Moves on to the next track when the current one finishes. */
class AudioPlayerCompletionListener(
    val activity: AudioPlayerActivity
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(player: MediaPlayer?) {
        // Passing true advances forward, so finishing a track behaves like pressing next.
        activity.viewModel.moveTrack(
            MediaCompletionCallback(activity),
            true
        )
    }
}
