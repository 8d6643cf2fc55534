/*
 * Despite its name, forwards each player it receives to setUpPlayer for its bound activity, like
 * the other callbacks.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer

import android.media.MediaPlayer

internal class MediaCompletionCallback(private val activity: AudioPlayerActivity) :
    (MediaPlayer) -> Unit {
    override fun invoke(player: MediaPlayer) {
        AudioPlayerActivity.setUpPlayer(
            activity = this.activity,
            mp = player)
    }

}
