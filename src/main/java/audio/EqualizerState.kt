/*
 * A singleton shared by the player service and the equalizer sheet, with @JvmField so Java reads
 * and writes the fields directly. The effect objects sit beside the sheet's own choices, which are
 * plain values that stay in place whether or not the effects exist. For example, with preset
 * [Custom, P0, P1], presetIndex 2 picks the device's preset 1.
 */
package audio

import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import android.media.audiofx.Virtualizer

/**
 * The audio effects of the music service's player and the equalizer sheet's settings for them. The
 * effects are set by MusicService for its audio session and are null while no service runs or when
 * the device lacks the effect.
 */
object EqualizerState {
    @JvmField
    var equalizer: Equalizer? = null

    @JvmField
    var bassBoost: BassBoost? = null

    @JvmField
    var virtualizer: Virtualizer? = null

    @JvmField
    var reverb: PresetReverb? = null

    /**
     * Preset names of the equalizer, "Custom" first; null until an equalizer exists.
     */
    @JvmField
    var preset: Array<String?>? = null

    /**
     * Index into the preset names: 0 is the custom setting of the bands, j + 1 the device's preset j.
     */
    @JvmField
    var presetIndex: Int = 0

    /**
     * A stored flag, not read from the equalizer, unlike bassBoostEnabled and virtualizerEnabled
     * below, which ask the effects.
     */
    @JvmField
    var equalizerEnabled: Boolean = false

    /**
     * Slider values of the bass boost and surround (virtualizer) strengths.
     */
    @JvmField
    var bassStrength: Int = 1

    /**
     * Starts at 1, like bassStrength. Writing these fields does not change the effects themselves.
     */
    @JvmField
    var surroundStrength: Int = 1

    /**
     * The same two strengths under the names the sliders store them by.
     */
    var bassBoostStrength: Int
        get() = bassStrength
        set(value) {
            // Stores into bassStrength, so both names always read the same value.
            bassStrength = value
        }

    /**
     * virtualizerStrength and surroundStrength are likewise one stored value.
     */
    var virtualizerStrength: Int
        get() = surroundStrength
        set(value) {
            surroundStrength = value
        }

    /**
     * False both when there is no bass boost and when it exists but is off, and virtualizerEnabled
     * follows the same rule.
     */
    val bassBoostEnabled: Boolean
        get() = bassBoost?.enabled ?: false

    val virtualizerEnabled: Boolean
        get() = virtualizer?.enabled ?: false
}
