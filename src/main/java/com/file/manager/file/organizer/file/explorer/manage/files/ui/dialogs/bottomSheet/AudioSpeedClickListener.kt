/*
 * Applies a preset playback speed from the speed sheet. It stores the speed in the static
 * `AudioSpeedSheet.speed`, closes the sheet and reports the speed through
 * `AudioSpeedSheet.callback`, so the last chosen value carries over to later sheet instances.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive

class AudioSpeedClickListener(val sheet: AudioSpeedSheet, val index :Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // Rows 0 to 3 pick 0.5, 1, 1.5 and 2 times speed.
        when(index) {
            0 -> {
                AudioSpeedSheet.speed = 0.5f

                // Unlike the audio menu, this dismisses first and only then invokes the callback.
                runIfAlive(sheet) { sheet.dismiss() }
                AudioSpeedSheet.callback.invoke(AudioSpeedSheet.speed)
            }
            1 -> {
                AudioSpeedSheet.speed = 1f

                runIfAlive(sheet) { sheet.dismiss() }
                AudioSpeedSheet.callback.invoke(AudioSpeedSheet.speed)
            }
            2 -> {
                AudioSpeedSheet.speed = 1.5f

                runIfAlive(sheet) { sheet.dismiss() }
                AudioSpeedSheet.callback.invoke(AudioSpeedSheet.speed)
            }
            3 -> {
                AudioSpeedSheet.speed = 2f

                runIfAlive(sheet) { sheet.dismiss() }
                AudioSpeedSheet.callback.invoke(AudioSpeedSheet.speed)
            }
            4 -> {
                // Row 4 leaves the stored speed alone and reports it again; for example, after row
                // 2 it reports 1.5.
                runIfAlive(sheet) { sheet.dismiss() }
                AudioSpeedSheet.callback.invoke(AudioSpeedSheet.speed)
            }
            else -> {
                // Any other index closes the sheet without calling back.
                runIfAlive(sheet) { sheet.dismiss() }
            }
        }
    }
}
