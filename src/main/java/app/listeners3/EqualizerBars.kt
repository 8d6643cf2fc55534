/*
 * Read-only extension properties that return the binding's own views, so a listener reading
 * midSeekbar gets seekBarFirst itself and its changes show on screen; nothing is created or
 * cached.
 */
package app.listeners3

import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogEqualizerBinding

// The equalizer sheet's views under the names the equalizer listeners use: the five band bars
// (band 0 mid, 1 top, 2 bottom, 3 right, 4 left) and the bass boost and surround switches.

val DialogEqualizerBinding.midSeekbar
    get() = seekBarFirst

val DialogEqualizerBinding.topSeekbar
    get() = seekBarSecond

val DialogEqualizerBinding.bottomSeekbar
    get() = seekBarThird

val DialogEqualizerBinding.rightSeekbar
    get() = seekBarFourth

val DialogEqualizerBinding.leftSeekbar
    get() = seekBarFifth

val DialogEqualizerBinding.enableSwitch
    get() = switchBassBooster

val DialogEqualizerBinding.notifySwitch
    get() = switchSurrounding
