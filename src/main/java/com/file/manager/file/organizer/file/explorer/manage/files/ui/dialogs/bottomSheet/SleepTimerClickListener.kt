/*
 * Applies a preset sleep timer of 10, 30 or 40 minutes. The value is stored in the static
 * `defaultTimerMinutes` and mirrored on the slider, then the sheet is closed and the minutes are
 * sent to `valueChangedCallback`.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.View
import app.binding.SliderPanelBinding
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive

class SleepTimerClickListener(val binding: SliderPanelBinding, val sheet: SleepTimerSheet, val index: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                // The static field is written before the slider, so the later callback reads the
                // new value.
                SleepTimerSheet.defaultTimerMinutes = 10

                binding.progressSlider.value = 10f

                runIfAlive(sheet) { sheet.dismiss() }
                SleepTimerSheet.valueChangedCallback.invoke(SleepTimerSheet.defaultTimerMinutes)
            }
            1 -> {
                SleepTimerSheet.defaultTimerMinutes = 30

                binding.progressSlider.value = 30f

                runIfAlive(sheet) { sheet.dismiss() }
                SleepTimerSheet.valueChangedCallback.invoke(SleepTimerSheet.defaultTimerMinutes)
            }
            else -> {
                // Any index other than 0 or 1 chooses 40 minutes.
                SleepTimerSheet.defaultTimerMinutes = 40

                binding.progressSlider.value = 40f

                runIfAlive(sheet) { sheet.dismiss() }
                // The callback runs after the dismiss request, matching the other presets.
                SleepTimerSheet.valueChangedCallback.invoke(SleepTimerSheet.defaultTimerMinutes)
            }
        }
    }
}
