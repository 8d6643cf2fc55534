/*
 * Maps a fixed action number to a button job on the new audio screen. 0 goes back, 1 runs
 * NewAudioFragment.ClickListener, and any other number runs ClickListenerQueue, both through
 * runIfAlive.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive

class NewAudioClickListener(private val fragment: NewAudioFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.onBackPressed()
            }

            1 -> {
                fragment.runIfAlive(NewAudioFragment.ClickListener(fragment))
            }

            else -> {
                fragment.runIfAlive(NewAudioFragment.ClickListenerQueue(fragment))
            }
        }
    }
}
