/*
 * Stores a loaded interstitial, possibly null, as the shared category ad and logs that it arrived.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

import android.content.Context
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.logMessage
import com.google.android.gms.ads.interstitial.InterstitialAd

class CatAdsLoadedCallback(
    val context: Context
) : (InterstitialAd?) -> Unit {

    override fun invoke(interstitialAd: InterstitialAd?) {
        // Overwrites any stored ad; a null argument clears it.
        CatAds.categoryAd = interstitialAd
        logMessage(context, "Category int loaded")
    }

}
