package app.ui.listeners

import app.binding.SliderPanelBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.SleepTimerSheet
import com.google.android.material.slider.Slider

// The sleep-timer names DispatchClickListener (kind 23) uses.

/** The minutes the sleep-timer sheet opens at, shared by every sheet. */
var SleepTimerSheet.Companion.timerValue: Int
    get() = defaultTimerMinutes
    set(value) {
        defaultTimerMinutes = value
    }

/** The panel's value slider. */
val SliderPanelBinding.valuePicker: Slider
    get() = progressSlider

/** Sets a whole number of minutes on the slider. */
fun Slider.setValue(minutes: Int) {
    value = minutes.toFloat()
}
