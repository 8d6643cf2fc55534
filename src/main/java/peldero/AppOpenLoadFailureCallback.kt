package peldero

import adbase.AdEventListener
import adbase.AdLoadError
import android.util.Log

/**
 * Turns any load failure into a call with no arguments; the error is only logged.
 */
class AppOpenLoadFailureCallback(
    val onFailed: () -> Unit
) : AdEventListener() {
    override fun onAdFailedToLoad(loadAdError: AdLoadError) {
        Log.d("TAG", "onAdFailedToLoad: ${loadAdError.message}")
        onFailed.invoke()
    }
}
