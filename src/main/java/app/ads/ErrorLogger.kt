/*
 * isUserPresent starts true and is volatile, so writes show across threads; handler is one shared
 * instance on the main looper.
 */
package app.ads

import android.os.Looper

/**
 * Whether the device is in use (unlocked, screen on), kept up to date by the screen broadcasts,
 * and the main-thread handler that ad work is posted to.
 */
class ErrorLogger {
    @Volatile
    var isUserPresent = true

    companion object {
        @JvmField
        val handler = SafeHandler(Looper.getMainLooper())
    }
}
