/*
 * Clears the shared ad holder when an ad shows, is dismissed or fails to show, and runs
 * onDismissed before clearing in the last two cases.
 */
package peldero

import com.google.android.gms.ads.AdError
import android.util.Log
import kotlin.jvm.internal.Ref

class FullScreenContentCallback(
    private val onDismissed: () -> Unit,
    private val adHolder: Ref.ObjectRef<Any?>
) : com.google.android.gms.ads.FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d("TAG", "Ad was dismissed.")
        onDismissed.invoke()
        adHolder.element = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("TAG", "Ad failed to show. $adError")
        onDismissed.invoke()
        adHolder.element = null
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("TAG", "Ad showed fullscreen content.")
        // The holder is cleared as soon as the ad appears, so it is already null while the ad is
        // still on screen.
        adHolder.element = null
    }
}
