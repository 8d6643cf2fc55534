package effects

/**
 * The equalizer sheet reaches the one equalizer state under this name.
 */
typealias EqualizerState = audio.EqualizerState
