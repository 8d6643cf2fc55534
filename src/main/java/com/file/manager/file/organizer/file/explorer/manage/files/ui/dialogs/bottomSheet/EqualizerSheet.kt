/*
 * Bottom sheet for the audio effects kept in EqualizerState: the equalizer on/off switch, bass
 * boost and virtualizer strength sliders, up to five band sliders and the preset label. setupViews
 * first copies the stored flags and strengths into the switches and sliders, reapplying saved
 * strengths to the live effect objects. It then wires listeners that write every change back to
 * both EqualizerState and the matching effect. Band sliders take their range from the equalizer's
 * band-level range. The setup ends by applying the stored preset index, which updates the label,
 * saves the index to preferences and runs EqualizerBandSync.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.edit
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogEqualizerBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import effects.EqualizerState
import app.listeners3.EqualizerBandSync
import app.listeners3.EqualizerSeekBarListener
import app.listeners3.SwitchCheckChangeListener
import presets.EqualizerPresets
import helpers.PlaybackHelper

class EqualizerSheet : RoundedBottomSheetDialogFragment<DialogEqualizerBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogEqualizerBinding
        get() = EqualizerSheetBindingInflater

    override fun createBottomSheetDialog(): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // With isHideable off, dragging cannot hide the sheet, yet isCancelable still lets back
        // press or an outside tap dismiss it.
        dialog.behavior.state = 3
        dialog.behavior.isHideable = false
        isCancelable = true
        return dialog
    }

    override fun setupViews() {

        // binding must be non-null here; the !! throws if setupViews runs without an inflated
        // view.
        with(binding!!) {

            switchEqualizer.isChecked = EqualizerState.equalizerEnabled
            // Pushes the stored flag into the live equalizer; when no equalizer exists the
            // assignment is skipped and only the switch reflects the flag.
            EqualizerState.equalizer?.enabled = switchEqualizer.isChecked
            if (switchEqualizer.isChecked) d_2.b(blinder) else d_2.d(blinder)

            imgClose.setOnClickListener {
                this@EqualizerSheet.runIfAlive {
                    dismiss()
                }
            }

            // Taps do nothing while the equalizer switch is off; when it is on they only close the
            // sheet.
            btnFilters.setOnClickListener {
                this@EqualizerSheet.runIfAlive {
                    if (switchEqualizer.isChecked) {
                        dismiss()
                    }
                }
            }

            // The listener also keeps EqualizerState.equalizerEnabled, read when the sheet opens.
            switchEqualizer.setOnCheckedChangeListener(SwitchCheckChangeListener(this@EqualizerSheet, this, 1))

            // A missing bass boost effect reads as disabled, so its switch starts off and the
            // saved strength is not reapplied.
            val isBassBoostEnabled = EqualizerState.bassBoost?.enabled ?: false

            switchBassBooster.isChecked = isBassBoostEnabled

            if (switchBassBooster.isChecked) {
                // The stored strength is scaled by 15 and clamped to 0..1000, e.g. 40 becomes 600
                // and 70 becomes 1050, clamped to 1000.
                val strength = EqualizerState.bassStrength

                EqualizerState.bassBoost?.apply {
                    if (strengthSupported) {
                        setStrength(
                            toStrength(
                                strength * 15,
                                1000
                            ).toShort()
                        )
                        // The effect is enabled only when it supports strength; otherwise it stays
                        // as it was even though the switch shows on.
                        setEnabled(true)
                    }
                }

                bassSeekbar.value = strength.toFloat()
            }

            // Values below 1 are never stored; the slider is forced back to 1 instead.
            bassSeekbar.addOnChangeListener { slider, value, _ ->
                if (value < 1) slider.value = 1f
                else {
                    // The strength is saved even when the effect is missing or unsupported, so it
                    // is restored the next time the sheet opens.
                    EqualizerState.bassStrength = value.toInt()
                    EqualizerState.bassBoost?.apply {
                        if (strengthSupported) setStrength(toStrength(value.toInt() * 15, 1000).toShort())
                    }
                }
            }

            // Toggling only flips the effect's enabled flag; the strength is not reapplied here.
            switchBassBooster.setOnCheckedChangeListener { _, isChecked ->
                EqualizerState.bassBoost?.enabled = isChecked
            }

            val isVirtualizerEnabled = EqualizerState.virtualizer?.enabled ?: false

            switchSurrounding.isChecked = isVirtualizerEnabled

            if (switchSurrounding.isChecked) {
                // Same scaling as bass boost: stored strength times 15, clamped to 0..1000.
                val strength = EqualizerState.surroundStrength

                EqualizerState.virtualizer?.apply {
                    if (strengthSupported) {
                        setStrength(
                            toStrength(
                                strength * 15,
                                1000
                            ).toShort()
                        )
                        setEnabled(true)
                    }
                }

                surroundingSeekbar.value = strength.toFloat()
            }

            // Mirrors the bass slider: values below 1 snap back to 1 and are not stored.
            surroundingSeekbar.addOnChangeListener { slider, value, _ ->
                if (value < 1) slider.value = 1f
                else {
                    EqualizerState.surroundStrength = value.toInt()
                    EqualizerState.virtualizer?.apply {
                        if (strengthSupported) setStrength(toStrength(value.toInt() * 15, 1000).toShort())
                    }
                }
            }

            switchSurrounding.setOnCheckedChangeListener { _, isChecked ->
                EqualizerState.virtualizer?.enabled = isChecked
            }

            val equalizer = EqualizerState.equalizer

            if (equalizer != null) {
                // bandLevelRange holds the lowest and highest band level in millibels, at index 0
                // and 1.
                val maxEQLevel = equalizer.bandLevelRange[1]
                val minEQLevel = equalizer.bandLevelRange[0]

                val numberOfBands: Short = equalizer.numberOfBands

                // Only bands 0 to 4 get a slider; any further band falls through the when, and
                // with fewer bands the later sliders are left unconfigured.
                for (i in 0 until numberOfBands) {
                    // Integer division truncates the label: 3,600,000 mHz gives "3 kHz" and 60,000
                    // mHz gives "60 Hz"; exactly 1,000,000 mHz takes the Hz branch as "1000 Hz".
                    val band = i.toShort()

                    // center frequencies are reported in milliherz
                    val label = if (equalizer.getCenterFreq(band) > 1_000_000) {
                        "${equalizer.getCenterFreq(band) / 1_000_000} kHz"
                    } else {
                        "${equalizer.getCenterFreq(band) / 1_000} Hz"
                    }

                    when (i) {
                        0 -> {
                            seekBarFirst.apply {
                                // The slider runs from 0 to the range width, so progress 0 stands
                                // for minEQLevel; for a range of -1500..1500 the max is 3000 and
                                // progress 1500 is 0 mB.
                                max = maxEQLevel - minEQLevel
                                tag = 0
                            }
                            txtFirstBand.text = label


                            // Each listener gets the binding, the sheet, the equalizer, minEQLevel
                            // and its band index.
                            seekBarFirst.setOnSeekBarChangeListener(
                                EqualizerSeekBarListener(
                                    this,
                                    this@EqualizerSheet,
                                    equalizer,
                                    minEQLevel,
                                    0
                                )
                            )
                        }

                        1 -> {
                            seekBarSecond.apply {
                                max = maxEQLevel - minEQLevel
                                tag = 1
                            }
                            txtSecBand.text = label
                            seekBarSecond.setOnSeekBarChangeListener(
                                EqualizerSeekBarListener(
                                    this,
                                    this@EqualizerSheet,
                                    equalizer,
                                    minEQLevel,
                                    1
                                )
                            )
                        }

                        2 -> {
                            seekBarThird.apply {
                                max = maxEQLevel - minEQLevel
                                tag = 2
                            }
                            txtThirdBand.text = label
                            seekBarThird.setOnSeekBarChangeListener(
                                EqualizerSeekBarListener(
                                    this,
                                    this@EqualizerSheet,
                                    equalizer,
                                    minEQLevel,
                                    2
                                )
                            )
                        }

                        3 -> {
                            seekBarFourth.apply {
                                max = maxEQLevel - minEQLevel
                                tag = 3
                            }
                            txtFourthBand.text = label
                            seekBarFourth.setOnSeekBarChangeListener(
                                EqualizerSeekBarListener(
                                    this,
                                    this@EqualizerSheet,
                                    equalizer,
                                    minEQLevel,
                                    3
                                )
                            )
                        }

                        4 -> {
                            seekBarFifth.apply {
                                max = maxEQLevel - minEQLevel
                                tag = 4
                            }
                            txtFifthBand.text = label
                            seekBarFifth.setOnSeekBarChangeListener(
                                EqualizerSeekBarListener(
                                    this,
                                    this@EqualizerSheet,
                                    equalizer,
                                    minEQLevel,
                                    4
                                )
                            )
                        }
                    }

                    val numberOfPreset = equalizer.numberOfPresets

                    val presets = arrayOfNulls<String>(numberOfPreset + 1)
                    presets[0] = "Custom"
                    for (j in 0 until numberOfPreset) {
                        presets[j + 1] = equalizer.getPresetName(j.toShort())
                    }
                }

            }
            // Runs whether or not an equalizer exists, so the preset label is always refreshed.
            applyPreset(EqualizerState.presetIndex)
        }
    }

    /**
     * EqualizerState.presetIndex must be a valid index into EqualizerPresets.presets, or the
     * lookup throws.
     */
    fun updatePresetLabel() {
        binding!!.btnFilters.setText(EqualizerPresets.presets[EqualizerState.presetIndex])
    }

    /**
     * The index is stored and the label updated before the null check, so both happen even without
     * an equalizer; the preference write and the band sync need one.
     */
    fun applyPreset(index: Int) {
        EqualizerState.presetIndex = index;
        updatePresetLabel();
        val equalizer = EqualizerState.equalizer ?: return
        // presetName actually holds the lowest band level, or 0 when the range is null, and is
        // passed to EqualizerBandSync.
        val presetName: Short = equalizer.bandLevelRange?.get(0) ?: 0
        c_2.b0.edit { putInt("preset", index) }

        EqualizerBandSync(index, equalizer, this, presetName).run()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /** An effect strength from the slider's scaled value, kept within 0..[max]. */
    private fun toStrength(value: Int, max: Int): Int = value.coerceIn(0, max)

    companion object {
        const val defaultValue = 0

        /** The close row: shuts the sheet while it is still attached. */
        fun handleClick(sheet: EqualizerSheet) {
            sheet.runIfAlive { sheet.dismiss() }
        }
    }

}
