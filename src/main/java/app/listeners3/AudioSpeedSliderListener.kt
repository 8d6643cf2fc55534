package app.listeners3

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.AudioSpeedSheet

class AudioSpeedSliderListener(val sheet: AudioSpeedSheet): listener.ClickListener{
    /**
     * Stores the slider value as the shared speed before refreshing the displayed text.
     */
    override fun onValueChange(slider: Any?, value: Float, fromUser: Boolean) {
        AudioSpeedSheet.speed = value
        sheet.updateSpeedText()
    }

}
