/*
 * Logs the message of a failed ad load and then runs onFailed; no other ad event is handled.
 */
package peldero

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import android.util.Log

class AppOpenLoadFailureCallback(
    val onFailed: () -> Unit
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d("TAG", "onAdFailedToLoad: ${loadAdError.message}")
        onFailed.invoke()
    }
}
