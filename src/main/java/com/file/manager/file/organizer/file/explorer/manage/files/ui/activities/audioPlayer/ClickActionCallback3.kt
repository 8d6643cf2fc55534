/*
 * Adapts setUpPlayer to a (MediaPlayer) -> Unit function bound to one activity, forwarding each
 * player it receives.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer

import android.media.MediaPlayer

internal class ClickActionCallback3(private val activity: AudioPlayerActivity) :
    (MediaPlayer) -> Unit {
    override fun invoke(player: MediaPlayer) {
        AudioPlayerActivity.setUpPlayer(
            activity = this.activity,
            mp = player)
    }

}
