/*
 * Routes the simple player's control buttons by a fixed action code. The codes lead to a back
 * press, a sleep timer sheet, the queue screen, a playback speed sheet or an equalizer sheet. Most
 * branches first call d_2.R with an event name, and each sheet is shown with an empty tag.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer

import android.content.Intent
import android.view.View

import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.queue.QueueActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.AudioSpeedSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.EqualizerSheet

import k7.NativeAdManager

/**
 * Click handler for the simple player controls; [action] selects the control:
 * 0 = back, 1 = sleep timer, 2 = queue, 3 = playback speed, anything else = equalizer.
 */
class SimplePlayerClickListener(
    val activity: SimplePlayerActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                d_2.R("sleeptimer_onclick")
                // The sheet is built by NativeAdManager from the SleepTimerAction object rather
                // than constructed directly.
                NativeAdManager.createSleepTimerSheet(SleepTimerAction)
                    .show(activity.supportFragmentManager, "")
            }
            2 -> {
                d_2.R("Queue_onclick")
                activity.startActivity(Intent(activity, QueueActivity::class.java))
            }
            3 -> {
                // The saved speed is read under "playback_speed", falling back to 1.0f when
                // nothing is stored.
                val speed = c_2.b0.getFloat("playback_speed", 1.0f)
                val callback = SpeedChangeAction(activity)
                // callback and speed are set on the AudioSpeedSheet class, not on the new
                // instance, so each later sheet sees the last values assigned here.
                AudioSpeedSheet.callback = callback
                AudioSpeedSheet.speed = speed
                AudioSpeedSheet().show(activity.supportFragmentManager, "")
            }
            else -> {
                d_2.R("equalizer_onclick")
                EqualizerSheet().show(activity.supportFragmentManager, "")
            }
        }
    }
}
