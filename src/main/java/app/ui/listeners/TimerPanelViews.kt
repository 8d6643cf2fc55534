/*
 * Gives the sleep-timer panel's slider a second name and an Int setter, so the click handling can
 * set whole minutes without converting them first.
 */
package app.ui.listeners

import app.binding.SliderPanelBinding
import com.google.android.material.slider.Slider

// The sleep-timer names DispatchClickListener (kind 23) uses.

/** The panel's value slider. */
val SliderPanelBinding.valuePicker: Slider
    get() = progressSlider

/** Sets a whole number of minutes on the slider. */
fun Slider.setValue(minutes: Int) {
    // value is the slider's own float property, so this calls Material's setter rather than
    // itself: 15 minutes becomes 15.0.
    value = minutes.toFloat()
}
