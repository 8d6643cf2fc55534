/*
 * A builder for the sleep-timer sheet. It stores the caller's minutes callback on the sheet class
 * and then creates a new sheet.
 */
package k7

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.SleepTimerSheet

/**
 * Builds the sleep-timer sheet; the sheet reports the chosen minutes through its shared callback,
 * so the callback is set before the sheet is made.
 */
object NativeAdManager {
    @JvmStatic
    fun createSleepTimerSheet(onMinutesChanged: (Int) -> Unit): SleepTimerSheet {
        // The callback is a single field shared by all sheets, so the last call wins for every
        // sheet open.
        SleepTimerSheet.valueChangedCallback = onMinutesChanged
        return SleepTimerSheet()
    }
}
