package theme

import android.graphics.Color

/**
 * Colours of the playback notification's own layout, which has a dark background.
 */
object ThemeColors {
    @JvmField
    var tintColor: Int = Color.WHITE
}
