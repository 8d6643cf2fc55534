/*
 * Lets the user pick a playback speed that is stored in the companion object, so it carries over
 * to later sheet instances. The slider only updates the stored value and its label; the presets
 * and the set button also send the speed to the shared callback and close the sheet.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetAudioSpeedBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment

/**
 * AudioSpeedSheet
 *
 * BottomSheetDialogFragment providing audio speed controls.
 */
class AudioSpeedSheet : RoundedBottomSheetDialogFragment<SheetAudioSpeedBinding>() {


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SheetAudioSpeedBinding
        get() = SheetAudioSpeedBinding::inflate

    override fun setupViews() {
        binding.run {
            // Start from the last stored speed rather than a fixed default.
            sliderSpeed.value = speed
            updateSpeedText()
            // Dragging changes the shared speed even if the sheet is later closed without
            // confirming.
            sliderSpeed.addOnChangeListener { _, value, _ ->
                speed = value
                updateSpeedText()
            }
            txt5.setOnClickListener {
                speed = 0.5f
                callback.invoke(speed)
                // Dismiss only while the fragment is attached to an activity.
                activity?.let { dismiss() }
            }
            txt1.setOnClickListener {
                speed = 1f
                callback.invoke(speed)
                activity?.let { dismiss() }
            }
            txt15.setOnClickListener {
                speed = 1.5f
                callback.invoke(speed)
                activity?.let { dismiss() }
            }
            txt2.setOnClickListener {
                speed = 2f
                callback.invoke(speed)
                activity?.let { dismiss() }
            }
            btnSetSpeed.setOnClickListener {
                callback.invoke(speed)
                activity?.let { dismiss() }
            }
            // Closes without invoking the callback.
            imgClose.setOnClickListener {
                activity?.let { dismiss() }
            }
        }
    }

    override fun setupListeners() {}

    @SuppressLint("SetTextI18n")
    fun updateSpeedText() {
        // Float formatting gives "1.0X" for 1f and "1.5X" for 1.5f.
        binding.txtSpeed.text = "${speed}X"
    }


    /**
     * These values are shared by every instance, so replacing callback affects any sheet shown
     * afterwards.
     */
    companion object {
        var speed = 1f
        var callback: (Float) -> Unit = {}
    }

}
