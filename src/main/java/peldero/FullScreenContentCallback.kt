package peldero

import adbase.AdShowError
import adcontent.ErrorReporter
import android.util.Log
import kotlin.jvm.internal.Ref

/**
 * Clears the shared holder both when the ad is shown and when it is dismissed, so a shown ad is
 * never held for reuse.
 */
class FullScreenContentCallback(
    private val onDismissed: () -> Unit,
    private val adHolder: Ref.ObjectRef<Any?>
) : ErrorReporter() {
    override fun onAdDismissed() {
        Log.d("TAG", "Ad was dismissed.")
        onDismissed.invoke()
        // Runs after onDismissed, so that callback can still read the ad from the holder.
        adHolder.element = null
    }

    override fun onAdFailedToShow(adError: AdShowError) {
        Log.d("TAG", "Ad failed to show. $adError")
    }

    override fun onAdShowed() {
        Log.d("TAG", "Ad showed fullscreen content.")
        adHolder.element = null
    }
}
