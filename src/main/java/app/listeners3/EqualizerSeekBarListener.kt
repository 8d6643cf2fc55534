package app.listeners3

import android.media.audiofx.Equalizer
import android.widget.SeekBar
import audio.EqualizerState
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogEqualizerBinding
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.EqualizerSheet

/**
 * Handles dragging on one equalizer seekbar, chosen by its bid: 0 first, 1 second, 2 third,
 * 3 fourth, any other value the fifth.
 */
class EqualizerSeekBarListener : SeekBar.OnSeekBarChangeListener {
    private val bid: Int

    private val equalizer: Equalizer

    private val binding: DialogEqualizerBinding

    private val settingsBottomSheet: EqualizerSheet

    private val minBandLevel: Int

    override // android.widget.SeekBar.OnSeekBarChangeListener
    fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override // android.widget.SeekBar.OnSeekBarChangeListener
    fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    constructor(init_binding: DialogEqualizerBinding, init_settingsSheet: EqualizerSheet, init_equalizer: Equalizer, init_minBandLevel: Int, init_bid: Int) {
        this.bid = init_bid
        this.binding = init_binding
        this.settingsBottomSheet = init_settingsSheet
        this.equalizer = init_equalizer
        this.minBandLevel = init_minBandLevel
    }

    /** The same, with the band level as Equalizer hands it (a short). */
    constructor(init_binding: DialogEqualizerBinding, init_settingsSheet: EqualizerSheet, init_equalizer: Equalizer, init_minBandLevel: Short, init_bid: Int) :
        this(init_binding, init_settingsSheet, init_equalizer, init_minBandLevel.toInt(), init_bid)

    override // android.widget.SeekBar.OnSeekBarChangeListener
    /**
     * i is the seekbar progress and z the from-user flag, which is ignored. The shouldChange flag
     * decides whether the change counts.
     */
    fun onProgressChanged(seekBar: SeekBar, i: Int, z: Boolean) {
        when (this.bid.toInt()) {
            0 -> {
                // Changes are dropped until a preset exists and this bar allows changes, so
                // setting progress in code can skip these writes.
                if (EqualizerState.preset != null && this.binding.seekBarFirst.getShouldChange()) {
                    // Any manual move switches the selection to position 0, the custom preset.
                    EqualizerState.presetIndex = 0
                    this.settingsBottomSheet.updatePresetLabel()
                    val tag = seekBar.getTag()
                    val editor = c_2.b0.edit()
                    // The progress is stored under the seekbar's tag, the same key the band
                    // restore reads.
                    editor.putInt(tag.toString(), i)
                    editor.apply()
                    if (this.equalizer.getEnabled()) {
                        val tag2 = seekBar.getTag()
                        // Adds the minimum back to turn progress into a band level. For example,
                        // progress 1800 with minimum -1500 gives 300. The level is only written
                        // while the equalizer is enabled, but the preference is saved either way.
                        this.equalizer.setBandLevel((tag2 as Int).toShort(), (i + this.minBandLevel).toShort())
                    }
                }
            }
            1 -> {
                if (EqualizerState.preset != null && this.binding.seekBarSecond.getShouldChange()) {
                    EqualizerState.presetIndex = 0
                    this.settingsBottomSheet.updatePresetLabel()
                    val tag3 = seekBar.getTag()
                    val editor2 = c_2.b0.edit()
                    editor2.putInt(tag3.toString(), i)
                    editor2.apply()
                    if (this.equalizer.getEnabled()) {
                        val tag4 = seekBar.getTag()
                        this.equalizer.setBandLevel((tag4 as Int).toShort(), (i + this.minBandLevel).toShort())
                    }
                }
            }
            2 -> {
                if (EqualizerState.preset != null && this.binding.seekBarThird.getShouldChange()) {
                    EqualizerState.presetIndex = 0
                    this.settingsBottomSheet.updatePresetLabel()
                    val tag5 = seekBar.getTag()
                    val editor3 = c_2.b0.edit()
                    editor3.putInt(tag5.toString(), i)
                    editor3.apply()
                    if (this.equalizer.getEnabled()) {
                        val tag6 = seekBar.getTag()
                        this.equalizer.setBandLevel((tag6 as Int).toShort(), (i + this.minBandLevel).toShort())
                    }
                }
            }
            3 -> {
                if (EqualizerState.preset != null && this.binding.seekBarFourth.getShouldChange()) {
                    EqualizerState.presetIndex = 0
                    this.settingsBottomSheet.updatePresetLabel()
                    val tag7 = seekBar.getTag()
                    val editor4 = c_2.b0.edit()
                    editor4.putInt(tag7.toString(), i)
                    editor4.apply()
                    if (this.equalizer.getEnabled()) {
                        val tag8 = seekBar.getTag()
                        this.equalizer.setBandLevel((tag8 as Int).toShort(), (i + this.minBandLevel).toShort())
                    }
                }
            }
            else -> {
                if (EqualizerState.preset != null && this.binding.seekBarFifth.getShouldChange()) {
                    EqualizerState.presetIndex = 0
                    this.settingsBottomSheet.updatePresetLabel()
                    val tag9 = seekBar.getTag()
                    val editor5 = c_2.b0.edit()
                    editor5.putInt(tag9.toString(), i)
                    editor5.apply()
                    if (this.equalizer.getEnabled()) {
                        val tag10 = seekBar.getTag()
                        this.equalizer.setBandLevel((tag10 as Int).toShort(), (i + this.minBandLevel).toShort())
                    }
                }
            }
        }
    }
}
