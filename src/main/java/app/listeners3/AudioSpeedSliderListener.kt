/*
 * Copies each slider value into the sheet's shared speed and refreshes its label, whether the
 * change came from the user or from code.
 */
package app.listeners3

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.AudioSpeedSheet
import com.google.android.material.slider.Slider

class AudioSpeedSliderListener(val sheet: AudioSpeedSheet): Slider.OnChangeListener{
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        AudioSpeedSheet.speed = value
        sheet.updateSpeedText()
    }

}
