/*
 * Forwards the loaded interstitial, which may be null, to the wrapped callback without changing
 * it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdLoaded(
    val callback: (InterstitialAd?) -> Unit,
) : (InterstitialAd?) -> Unit {
    override fun invoke(interstitialAd: InterstitialAd?) {
        callback.invoke(interstitialAd)
    }
}
