/*
 * Applies a slider move to a shared audio setting chosen by index: 0 sets bass boost strength, 1
 * sets virtualizer strength, and any other index sets the sleep timer's default minutes.
 */
package app.listeners3

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.SleepTimerSheet
import com.google.android.material.slider.Slider

class SliderChangeListener(val index: Int) : Slider.OnChangeListener{
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        (slider as Slider).applySliderValue(value)
    }

    fun Slider.applySliderValue(value: Float) {
        when (index) {
            0 -> {
                // Nothing happens unless the effect is switched on in EqualizerState, exists and
                // reports strength support.
                if (audio.EqualizerState.bassBoostEnabled) {
                    audio.EqualizerState.bassBoost?.let {
                        if (it.strengthSupported) {
                            val strengthValue = value.toInt()
                            // The slider value is truncated, multiplied by 15 and capped at 1000,
                            // the top of the platform's strength range: 50 gives 750, while 70
                            // gives 1050 and is cut to 1000.
                            it.setStrength(
                                (strengthValue * 15).toInt().coerceAtMost(
                                    1000
                                ).toShort()
                            )
                            it.setEnabled(true)
                            // The stored strength is the unscaled slider value, not the number
                            // sent to the effect.
                            audio.EqualizerState.bassBoostStrength = strengthValue
                        }
                    }
                }
            }

            1 -> {
                if (audio.EqualizerState.virtualizerEnabled) {
                    audio.EqualizerState.virtualizer?.let {
                        if (it.strengthSupported) {
                            val strengthValue = value.toInt()
                            it.setStrength((strengthValue * 15).coerceAtMost(1000).toShort())
                            it.setEnabled(true)
                            audio.EqualizerState.virtualizerStrength = strengthValue
                        }
                    }
                }
            }

            else -> {
                SleepTimerSheet.defaultTimerMinutes = value.toInt()
            }
        }
    }

}
