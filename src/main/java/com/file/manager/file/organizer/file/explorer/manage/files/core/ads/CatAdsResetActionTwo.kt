/*
 * Clears the stored category interstitial and marks it as not loaded.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

object CatAdsResetActionTwo : () -> Unit {
    override fun invoke() {
        CatAds.categoryAd = null
        CatAds.isCategoryAdLoaded = false
    }
}
