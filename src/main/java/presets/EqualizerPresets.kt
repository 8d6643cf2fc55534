package presets

/**
 * Labels of the equalizer presets, by EqualizerState.presetIndex: 0 is the user's own band levels,
 * 1 to 10 the platform equalizer's built-in presets in their usual order.
 */
object EqualizerPresets {
    val presets = arrayOf(
        "Custom",
        "Normal",
        "Classical",
        "Dance",
        "Flat",
        "Folk",
        "Heavy Metal",
        "Hip Hop",
        "Jazz",
        "Pop",
        "Rock"
    )
}
