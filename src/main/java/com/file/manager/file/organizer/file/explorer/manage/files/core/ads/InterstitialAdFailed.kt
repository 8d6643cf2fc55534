/*
 * Logs a debug line on an interstitial failure, then runs the wrapped callback; the AdError itself
 * is not used.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

import android.util.Log
import com.google.android.gms.ads.AdError

class InterstitialAdFailed(
    val callback: () -> Unit,
) : (AdError) -> Unit {
    override fun invoke(adError: AdError) {
        Log.d("TAG", "getInterstitialVsStartAppAdObject: ")
        callback.invoke()
    }


}
