/*
 * Handles taps on the track screen's action buttons, choosing the behaviour by an action code
 * fixed at construction. Code 0 shows a placeholder toast and 1 plays the selected tracks. Code 2
 * runs a delete callback, and any other code opens more options when something is selected.
 * Playing either hands the selection to the running MusicService's queue, or fills the shared view
 * model with the playlist, paths and start position before SimplePlayerActivity is started.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.tracks

import android.content.Intent
import android.view.View
import com.dani.musicplayer.MusicService
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isServiceRunning
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity
import app.playback.service.MusicServiceHelper as PlaybackQueue

class TracksClickListener(
    private val fragment: TracksFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.showToast("Coming soon")
            1 -> {
                val selected = fragment.selectedItems
                if (selected.isNotEmpty()) {
                    // activity is null once the fragment is detached, and comparing with true
                    // sends that case, like a stopped service, to the branch that starts the
                    // player.
                    if (fragment.activity?.isServiceRunning(MusicService::class.java) == true) {
                        // The player service is already running: hand the selection to its queue
                        PlaybackQueue.setQueue(ArrayList(selected.map { it.toQueueItem() }))
                    } else {
                        fragment.appViewModel.setPlaylist(ArrayList(selected))
                        val intent = Intent(fragment.globalContext, SimplePlayerActivity::class.java)
                         // The player is given the paths of the selected tracks, starting at
                         // position 0.
                         fragment.appViewModel.setPaths(ArrayList(selected.map { it.path }))
                         fragment.appViewModel.setPosition(0)

                         fragment.startActivity(intent)
                    }
                    // Selection mode ends after either branch, but only when something was
                    // selected; with an empty selection, action 1 does nothing at all.
                    fragment.storageAdapter.finishSelection()
                }
            }
            2 -> runIfAlive(fragment, DeleteFromMenuCallback(fragment))
            else -> {
                val selected = fragment.selectedItems
                // Unlike action 1, an empty selection here gives feedback and returns before the
                // callback is run.
                if (selected.isEmpty()) {
                    fragment.showToast("Select items first")
                    return
                }
                runIfAlive(fragment, MoreOptionsCallback(fragment))
            }
        }
    }
}
