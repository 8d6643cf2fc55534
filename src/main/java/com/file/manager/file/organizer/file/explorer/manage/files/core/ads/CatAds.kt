/*
 * Holds the single category interstitial and its loading flag; Ads.kt reads and writes them
 * through currentAd and loadAd.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

import android.content.Context
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The category interstitial, shown when leaving the category screens and viewers.
 */
object CatAds {
    @JvmStatic
    var categoryAd: InterstitialAd? = null

    /** Set while a category ad is loaded or being loaded, so it is requested once. */
    @JvmStatic
    var isCategoryAdLoaded = false

    @JvmStatic
    fun load(context: Context) {
        // With an ad already held or a request in flight, load returns, so calls from many screens
        // send only one request. The flag is set before loading starts, so a call arriving during
        // the request also returns.
        if (categoryAd != null || isCategoryAdLoaded) return
        isCategoryAdLoaded = true
        loadInterstitialAd(
            context,
            context.getString(R.string.start_category_int),
            InterstitialAdLoaded(CatAdsLoadedCallback(context)),
            InterstitialAdClosed(CatAdsResetActionOne),
            InterstitialAdFailed(CatAdsResetActionTwo)
        )
    }
}
