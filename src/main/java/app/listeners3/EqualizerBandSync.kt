/*
 * Brings an Equalizer and the five band seekbars of an EqualizerSheet into line, as a Runnable
 * whose mode is fixed by the constructor used. In preset mode, index 0 replays every band through
 * single-band mode, while a higher index applies a preset and copies each band level onto its
 * seekbar. Single-band mode shows a stored progress on one seekbar and writes the matching level
 * back to the equalizer. Progress is band level minus minBandLevel, the same offset
 * EqualizerSeekBarListener uses.
 */
package app.listeners3

import android.media.audiofx.Equalizer
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogEqualizerBinding as SettingsBinding
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.EqualizerSheet

class EqualizerBandSync : Runnable {
    /**
     * Mode flag, set only by the constructors: 0 for preset mode, 1 for single-band mode. run
     * treats any non-zero value as single-band.
     */
    private val bid: Int

    private val equalizer: Equalizer

    private val settingsSheet: EqualizerSheet

    /**
     * In preset mode, a preset position. In single-band mode, a band number from 0 to 4; any other
     * value makes run do nothing.
     */
    private val index: Int

    /**
     * Lowest band level. It is subtracted from a level to get seekbar progress and added back to
     * get a level, so progress 0 stands for the lowest level.
     */
    private val minBandLevel: Int

    /**
     * Preset mode. The single-band constructor below takes the same types with the Equalizer and
     * the sheet swapped, and that order alone picks the mode.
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

    /**
     * Mode 0 with the minimum band level as the equalizer reports it (a Short).
     */
    constructor(init_index: Int, init_equalizer: Equalizer, init_settingsSheet: EqualizerSheet, init_minBandLevel: Short) :
        this(init_index, init_equalizer, init_settingsSheet, init_minBandLevel.toInt())

    override // java.lang.Runnable
    /**
     * Reads the sheet's binding with !!, so it throws while that binding is null. It calls seekbar
     * methods directly, so it belongs on the thread that owns those views.
     */
    fun run() {
        when (this.bid.toInt()) {
            0 -> {
                if (this.index == 0) {
                    // No preset selected: restore every band from its saved level
                    for (i in 0 until this.equalizer.getNumberOfBands()) {
                        // Each band runs synchronously through a new single-band instance. Bands
                        // numbered 5 or more match no seekbar there, so nothing happens for them.
                        EqualizerBandSync(i, this.settingsSheet, this.equalizer, this.minBandLevel).run()
                    }
                } else {
                    // Preset positions are shifted by one, position 0 meaning "custom"
                    this.equalizer.usePreset((this.index - 1).toShort())
                    // After usePreset, each level is read back from the equalizer. Bands map 0 to
                    // mid, 1 to top, 2 to bottom, 3 to right and 4 to left.
                    for (i3 in 0 until this.equalizer.getNumberOfBands()) {
                        if (i3 == 0) {
                            val settingsBinding = this.settingsSheet.binding!! as SettingsBinding
                            // Example: with minBandLevel -1500 and a band level of 300, progress
                            // is 300 - (-1500) = 1800.
                            settingsBinding.midSeekbar.setProgress(this.equalizer.getBandLevel(0) - this.minBandLevel)
                            settingsBinding.midSeekbar.updateThumb()
                        }
                        if (i3 == 1) {
                            val settingsBinding = this.settingsSheet.binding!! as SettingsBinding
                            settingsBinding.topSeekbar.setProgress(this.equalizer.getBandLevel(i3.toShort()) - this.minBandLevel)
                            settingsBinding.topSeekbar.updateThumb()
                        }
                        if (i3 == 2) {
                            val settingsBinding = this.settingsSheet.binding!! as SettingsBinding
                            settingsBinding.bottomSeekbar.setProgress(this.equalizer.getBandLevel(i3.toShort()) - this.minBandLevel)
                            settingsBinding.bottomSeekbar.updateThumb()
                        }
                        if (i3 == 3) {
                            val settingsBinding = this.settingsSheet.binding!! as SettingsBinding
                            settingsBinding.rightSeekbar.setProgress(this.equalizer.getBandLevel(i3.toShort()) - this.minBandLevel)
                            settingsBinding.rightSeekbar.updateThumb()
                        }
                        if (i3 == 4) {
                            val settingsBinding = this.settingsSheet.binding!! as SettingsBinding
                            settingsBinding.leftSeekbar.setProgress(this.equalizer.getBandLevel(i3.toShort()) - this.minBandLevel)
                            settingsBinding.leftSeekbar.updateThumb()
                        }
                    }
                }
            }
            else -> {
                // Restores one band from the saved preferences, keyed by the seekbar's tag
                if (this.index == 0) {
                    val settingsBinding = this.settingsSheet.binding!! as SettingsBinding
                    // Uses the number stored under the tag's string as key, or the current level
                    // less the minimum when none is stored. A tag of 2 gives the key "2", the same
                    // key EqualizerSeekBarListener writes.
                    settingsBinding.midSeekbar.setProgress(c_2.b0.getInt(settingsBinding.midSeekbar.getTag().toString(), this.equalizer.getBandLevel(0) - this.minBandLevel))
                    settingsBinding.midSeekbar.updateThumb()
                    // The level written is taken from getProgress after setProgress, so it is
                    // whatever value the seekbar kept.
                    val tag = settingsBinding.midSeekbar.getTag()
                    // The tag must hold an Int band number, or this cast throws. The minimum is added
                    // back to turn the progress into a band level.
                    this.equalizer.setBandLevel((tag as Int).toShort(), (settingsBinding.midSeekbar.getProgress() + this.minBandLevel).toShort())
                }
                // Bands 1 to 4 repeat these steps on their own seekbars. The default is read from
                // band index, while the level is written to the band named in the tag.
                if (this.index == 1) {
                    val settingsBinding = this.settingsSheet.binding!! as SettingsBinding
                    settingsBinding.topSeekbar.setProgress(c_2.b0.getInt(settingsBinding.topSeekbar.getTag().toString(), this.equalizer.getBandLevel(this.index.toShort()) - this.minBandLevel))
                    settingsBinding.topSeekbar.updateThumb()
                    val tag = settingsBinding.topSeekbar.getTag()
                    this.equalizer.setBandLevel((tag as Int).toShort(), (settingsBinding.topSeekbar.getProgress() + this.minBandLevel).toShort())
                }
                if (this.index == 2) {
                    val settingsBinding = this.settingsSheet.binding!! as SettingsBinding
                    settingsBinding.bottomSeekbar.setProgress(c_2.b0.getInt(settingsBinding.bottomSeekbar.getTag().toString(), this.equalizer.getBandLevel(this.index.toShort()) - this.minBandLevel))
                    settingsBinding.bottomSeekbar.updateThumb()
                    val tag2 = settingsBinding.bottomSeekbar.getTag()
                    this.equalizer.setBandLevel((tag2 as Int).toShort(), (settingsBinding.bottomSeekbar.getProgress() + this.minBandLevel).toShort())
                }
                if (this.index == 3) {
                    val settingsBinding = this.settingsSheet.binding!! as SettingsBinding
                    settingsBinding.rightSeekbar.setProgress(c_2.b0.getInt(settingsBinding.rightSeekbar.getTag().toString(), this.equalizer.getBandLevel(this.index.toShort()) - this.minBandLevel))
                    settingsBinding.rightSeekbar.updateThumb()
                    val tag3 = settingsBinding.rightSeekbar.getTag()
                    this.equalizer.setBandLevel((tag3 as Int).toShort(), (settingsBinding.rightSeekbar.getProgress() + this.minBandLevel).toShort())
                }
                if (this.index == 4) {
                    val settingsBinding = this.settingsSheet.binding!! as SettingsBinding
                    settingsBinding.leftSeekbar.setProgress(c_2.b0.getInt(settingsBinding.leftSeekbar.getTag().toString(), this.equalizer.getBandLevel(this.index.toShort()) - this.minBandLevel))
                    settingsBinding.leftSeekbar.updateThumb()
                    val tag4 = settingsBinding.leftSeekbar.getTag()
                    // As in every write here, toShort keeps only the low 16 bits, so a sum outside
                    // the Short range wraps instead of clamping.
                    this.equalizer.setBandLevel((tag4 as Int).toShort(), (settingsBinding.leftSeekbar.getProgress() + this.minBandLevel).toShort())
                }
            }
        }
    }
}
