package utils

import android.os.Build

/**
 * True from Android 10, where apps see external storage through scoped storage and cannot write
 * outside their own folders by plain paths.
 */
val isScopedStorageEnabled: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
