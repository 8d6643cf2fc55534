/*
 * Stores a chosen playback speed, then refreshes the player's speed button and toasts the value
 * read back from storage.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer

import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast

class SpeedChangeAction(private val activity: SimplePlayerActivity) : (Float) -> Unit {
    override fun invoke(speed: Float) {
        val editor = c_2.b0.edit()
        editor.putFloat("playback_speed", speed)
        editor.apply()

        // Both the button text and the toast read the same key, so they must run after the put,
        // and 1.25 shows as "1.25X".
        activity.updateSpeedText()
        activity.showToast(msg = "${activity.getString(R.string.speed_changed_to)}${
            c_2.b0.getFloat(
                "playback_speed",
                1f
            )
        }")
    }
}
