package peldero

import adbase.AdLoadError
import adformat.SplashAd
import adload.LoadCallback
import android.util.Log
import kotlin.jvm.internal.Ref

class InterstitialLoadCallback(
    private val onLoaded: (SplashAd) -> Unit,
    private val adHolder: Ref.ObjectRef<Any?>,
    private val onDismissed: () -> Unit,
    val onFailed: (AdLoadError) -> Unit,
) : LoadCallback<SplashAd>() {
    override fun onAdFailedToLoad(adError: AdLoadError) {
        Log.d("TAG", "onAdFailedToLoad: ${adError.message}")
        onFailed.invoke(adError)
        adHolder.element = null
    }

    /**
     * Runs onLoaded before the holder is set, so onLoaded cannot read this ad from the holder yet.
     */
    override fun onAdLoaded(interstitial: SplashAd) {
        onLoaded.invoke(interstitial)
        adHolder.element = interstitial
        // Shares the same holder, so showing or dismissing later clears it; onFailed is not passed
        // on to show failures.
        interstitial.setContentCallback(FullScreenContentCallback(onDismissed, adHolder))
    }
}
