/*
 * Shows a bottom sheet with a minutes slider and sends each change of the slider's value to the
 * companion's valueChangedCallback. The slider starts at the companion's defaultTimerMinutes, so
 * the caller should set that value and the callback before the sheet builds its views. txt5, txt15
 * and txt2 raise the slider by one and then close the sheet. txt1 lowers it without closing.
 * btnSetTimer and imgClose only close it. The minutes live in the companion, so every instance of
 * the sheet shares them.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetAudioTimerBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment

class SleepTimerSheet : RoundedBottomSheetDialogFragment<SheetAudioTimerBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SheetAudioTimerBinding
        get() = SheetAudioTimerBinding::inflate

    override fun setupViews() {
        val binding=binding as SheetAudioTimerBinding
        // This value is set before the listener is attached, so the starting minutes are not
        // reported back through valueChangedCallback.
        binding.sliderSpeed.value=defaultTimerMinutes.toFloat()
        // The slider's float is truncated to whole minutes, so a value of 4.9 is reported as 4.
        binding.sliderSpeed.addOnChangeListener { _, value, _ ->
            valueChangedCallback(value.toInt())
        }



        binding.txt5.setOnClickListener {
            // The value goes up by one only while it is below valueTo. At the top, the value stays
            // the same and the sheet still closes.
            if (binding.sliderSpeed.value < binding.sliderSpeed.valueTo) {
                binding.sliderSpeed.value++
            }
            runIfAlive {
                startSleepTimer()
            }
        }
        binding.txt1.setOnClickListener {
            // At exactly 1.0 the value is left as it is; otherwise it drops by one. This label
            // does not close the sheet.
            if (binding.sliderSpeed.value==1.0f){
                binding.sliderSpeed.value=1.0f
            }
            else
                binding.sliderSpeed.value--

        }
        binding.txt15.setOnClickListener {
            // At exactly 180 the value stays as it is; otherwise it goes up by one. Either way,
            // the sheet then closes.
            if (binding.sliderSpeed.value==180.0f) {
                binding.sliderSpeed.value=180f
            }
            else {
                binding.sliderSpeed.value++
            }
            runIfAlive {
                startSleepTimer()
            }
        }
        binding.txt2.setOnClickListener {
            if (binding.sliderSpeed.value < binding.sliderSpeed.valueTo) {
                binding.sliderSpeed.value++
            }
            runIfAlive {
                startSleepTimer()
            }
        }
        binding.btnSetTimer.setOnClickListener {
            runIfAlive {
                startSleepTimer()
            }
        }
        binding.imgClose.setOnClickListener {
            runIfAlive {
                startSleepTimer()
            }
        }
    }
    /**
     * The slider already reported the minutes through valueChangedCallback, so starting the timer
     * only closes the sheet.
     */
    fun startSleepTimer() {
        dismiss()
    }

    companion object{
        /**
         * Receives whole minutes from the slider. The default does nothing, so changes are dropped
         * unless a caller replaces it.
         */
        var valueChangedCallback:(Int)->Unit={

        }
        /**
         * This is read only when the views are set up, so a change here shows on the next sheet,
         * not on one that is already open.
         */
        var defaultTimerMinutes=5

        /** The timer's minutes under the name the timer panel sets. */
        var timerValue: Int
            get() = defaultTimerMinutes
            set(value) {
                defaultTimerMinutes = value
            }
    }

}
