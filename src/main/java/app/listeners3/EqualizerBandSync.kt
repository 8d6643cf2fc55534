package app.listeners3

import android.media.audiofx.Equalizer
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogEqualizerBinding
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.EqualizerSheet

/**
 * Runnable with two modes picked by the constructor used: mode 0 applies a preset position to
 * every band, mode 1 restores one band from saved preferences.
 */
class EqualizerBandSync : Runnable {
    private val bid: Int

    private val equalizer: Equalizer

    private val settingsSheet: EqualizerSheet

    private val index: Int

    private val minBandLevel: Int

    /**
     * Argument order tells the two constructors apart: index, equalizer, sheet selects mode 0;
     * index, sheet, equalizer selects mode 1.
     */
    constructor(init_index: Int, init_equalizer: Equalizer, init_settingsSheet: EqualizerSheet, init_minBandLevel: Int) {
        this.bid = 0
        this.index = init_index
        this.equalizer = init_equalizer
        this.settingsSheet = init_settingsSheet
        this.minBandLevel = init_minBandLevel
    }

    constructor(init_index: Int, init_settingsBottomSheet: EqualizerSheet, init_equalizer: Equalizer, init_minBandLevel: Int) {
        this.bid = 1
        this.index = init_index
        this.settingsSheet = init_settingsBottomSheet
        this.equalizer = init_equalizer
        this.minBandLevel = init_minBandLevel
    }

    /** Mode 0 with the band level as Equalizer hands it (a short). */
    constructor(init_index: Int, init_equalizer: Equalizer, init_settingsSheet: EqualizerSheet, init_minBandLevel: Short) :
        this(init_index, init_equalizer, init_settingsSheet, init_minBandLevel.toInt())

    override // java.lang.Runnable
    fun run() {
        // Any value other than 0 falls through to the single-band restore.
        when (this.bid.toInt()) {
            0 -> {
                if (this.index == 0) {
                    // No preset selected: restore every band from its saved level
                    for (i in 0 until this.equalizer.getNumberOfBands()) {
                        // Runs the mode 1 form at once on this thread, one band at a time, rather
                        // than posting it.
                        EqualizerBandSync(i, this.settingsSheet, this.equalizer, this.minBandLevel).run()
                    }
                } else {
                    // Preset positions are shifted by one, position 0 meaning "custom"
                    this.equalizer.usePreset((this.index - 1).toShort())
                    // Bands 0 to 4 map to the first to fifth seekbars; bands
                    // past index 4 are left unchanged on screen.
                    for (i3 in 0 until this.equalizer.getNumberOfBands()) {
                        if (i3 == 0) {
                            val settingsBinding = this.settingsSheet.binding!! as DialogEqualizerBinding
                            // Seekbar progress is the band level offset by the minimum, so it
                            // never goes below 0. For example, level 300 with minimum -1500 gives
                            // progress 1800.
                            settingsBinding.seekBarFirst.setProgress(this.equalizer.getBandLevel(0) - this.minBandLevel)
                            settingsBinding.seekBarFirst.updateThumb()
                        }
                        if (i3 == 1) {
                            val settingsBinding = this.settingsSheet.binding!! as DialogEqualizerBinding
                            settingsBinding.seekBarSecond.setProgress(this.equalizer.getBandLevel(i3.toShort()) - this.minBandLevel)
                            settingsBinding.seekBarSecond.updateThumb()
                        }
                        if (i3 == 2) {
                            val settingsBinding = this.settingsSheet.binding!! as DialogEqualizerBinding
                            settingsBinding.seekBarThird.setProgress(this.equalizer.getBandLevel(i3.toShort()) - this.minBandLevel)
                            settingsBinding.seekBarThird.updateThumb()
                        }
                        if (i3 == 3) {
                            val settingsBinding = this.settingsSheet.binding!! as DialogEqualizerBinding
                            settingsBinding.seekBarFourth.setProgress(this.equalizer.getBandLevel(i3.toShort()) - this.minBandLevel)
                            settingsBinding.seekBarFourth.updateThumb()
                        }
                        if (i3 == 4) {
                            val settingsBinding = this.settingsSheet.binding!! as DialogEqualizerBinding
                            settingsBinding.seekBarFifth.setProgress(this.equalizer.getBandLevel(i3.toShort()) - this.minBandLevel)
                            settingsBinding.seekBarFifth.updateThumb()
                        }
                    }
                }
            }
            else -> {
                // Restores one band from the saved preferences, keyed by the seekbar's tag
                if (this.index == 0) {
                    val settingsBinding = this.settingsSheet.binding!! as DialogEqualizerBinding
                    // The seekbar tag is the preference key, and the current band level offset by
                    // the minimum is the fallback when nothing is saved.
                    settingsBinding.seekBarFirst.setProgress(c_2.b0.getInt(settingsBinding.seekBarFirst.getTag().toString(), this.equalizer.getBandLevel(0) - this.minBandLevel))
                    settingsBinding.seekBarFirst.updateThumb()
                    val tag = settingsBinding.seekBarFirst.getTag()
                    // The tag must hold an Int band number, or this cast throws. The minimum is added
                    // back to turn the progress into a band level.
                    this.equalizer.setBandLevel((tag as Int).toShort(), (settingsBinding.seekBarFirst.getProgress() + this.minBandLevel).toShort())
                }
                if (this.index == 1) {
                    val settingsBinding = this.settingsSheet.binding!! as DialogEqualizerBinding
                    settingsBinding.seekBarSecond.setProgress(c_2.b0.getInt(settingsBinding.seekBarSecond.getTag().toString(), this.equalizer.getBandLevel(this.index.toShort()) - this.minBandLevel))
                    settingsBinding.seekBarSecond.updateThumb()
                    val tag = settingsBinding.seekBarSecond.getTag()
                    this.equalizer.setBandLevel((tag as Int).toShort(), (settingsBinding.seekBarSecond.getProgress() + this.minBandLevel).toShort())
                }
                if (this.index == 2) {
                    val settingsBinding = this.settingsSheet.binding!! as DialogEqualizerBinding
                    settingsBinding.seekBarThird.setProgress(c_2.b0.getInt(settingsBinding.seekBarThird.getTag().toString(), this.equalizer.getBandLevel(this.index.toShort()) - this.minBandLevel))
                    settingsBinding.seekBarThird.updateThumb()
                    val tag2 = settingsBinding.seekBarThird.getTag()
                    this.equalizer.setBandLevel((tag2 as Int).toShort(), (settingsBinding.seekBarThird.getProgress() + this.minBandLevel).toShort())
                }
                if (this.index == 3) {
                    val settingsBinding = this.settingsSheet.binding!! as DialogEqualizerBinding
                    settingsBinding.seekBarFourth.setProgress(c_2.b0.getInt(settingsBinding.seekBarFourth.getTag().toString(), this.equalizer.getBandLevel(this.index.toShort()) - this.minBandLevel))
                    settingsBinding.seekBarFourth.updateThumb()
                    val tag3 = settingsBinding.seekBarFourth.getTag()
                    this.equalizer.setBandLevel((tag3 as Int).toShort(), (settingsBinding.seekBarFourth.getProgress() + this.minBandLevel).toShort())
                }
                if (this.index == 4) {
                    val settingsBinding = this.settingsSheet.binding!! as DialogEqualizerBinding
                    settingsBinding.seekBarFifth.setProgress(c_2.b0.getInt(settingsBinding.seekBarFifth.getTag().toString(), this.equalizer.getBandLevel(this.index.toShort()) - this.minBandLevel))
                    settingsBinding.seekBarFifth.updateThumb()
                    val tag4 = settingsBinding.seekBarFifth.getTag()
                    this.equalizer.setBandLevel((tag4 as Int).toShort(), (settingsBinding.seekBarFifth.getProgress() + this.minBandLevel).toShort())
                }
            }
        }
    }
}
