/*
 * Handles interstitial load results around a shared holder: a loaded ad is passed to onLoaded,
 * stored, and given show callbacks; a failure is reported, then the holder is cleared.
 */
package peldero

import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import android.util.Log
import kotlin.jvm.internal.Ref

class InterstitialLoadCallback(
    private val onLoaded: (InterstitialAd) -> Unit,
    private val adHolder: Ref.ObjectRef<Any?>,
    private val onDismissed: () -> Unit,
    val onFailed: (LoadAdError) -> Unit,
) : AdLoadCallback<InterstitialAd>() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("TAG", "onAdFailedToLoad: ${adError.message}")
        onFailed.invoke(adError)
        adHolder.element = null
    }

    override fun onAdLoaded(interstitial: InterstitialAd) {
        // onLoaded runs before the holder is set, so it cannot see this ad through the holder yet.
        onLoaded.invoke(interstitial)
        adHolder.element = interstitial
        // Passes the same holder to the show callbacks, so they later clear the ad stored here.
        interstitial.setFullScreenContentCallback(FullScreenContentCallback(onDismissed, adHolder))
    }
}
