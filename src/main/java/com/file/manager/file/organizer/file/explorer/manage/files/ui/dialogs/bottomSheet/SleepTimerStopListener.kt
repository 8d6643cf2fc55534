/*
 * Closes the sleep timer sheet. Only row 0 also re-sends the currently stored
 * `defaultTimerMinutes` without changing it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive

class SleepTimerStopListener(val sheet: SleepTimerSheet, val index: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                runIfAlive(sheet) { sheet.dismiss() }
                SleepTimerSheet.valueChangedCallback.invoke(SleepTimerSheet.defaultTimerMinutes)
            }
            else -> {
                // Other indices close the sheet without notifying `valueChangedCallback`.
                runIfAlive(sheet) { sheet.dismiss() }
            }
        }
    }
}
