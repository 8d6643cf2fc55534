/*
 * Receives the full-screen events of one app-open ad and keeps AppOpenManager's shared isShowingAd
 * flag and its appOpenAd slot in step with them.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows the app-open ad on screen: while it shows no other app-open ad is shown, and once it is
 * closed (or fails to show) the used ad is dropped and the next one requested.
 */
class AppOpenFullScreenCallback(private val appOpenManager: AppOpenManager) :
    FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true
    }

    override fun onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null
        AppOpenManager.isShowingAd = false
        // Only a dismissed ad starts a new load. A failure to show clears the slot and the flag
        // but starts no load here.
        appOpenManager.loadAd(ShowAdLoadedNoOp, ShowAdFailedNoOp)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        appOpenManager.appOpenAd = null
        AppOpenManager.isShowingAd = false
    }
}
