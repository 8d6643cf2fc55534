/*
 * SplashAd names the interstitial type, and NativeAdManager points at the app's own class in
 * app.ads; no new types are made.
 */
package ads

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

/** The ads SDK's types under the names the screens use for them. */
typealias NativeAdData = NativeAd
typealias SplashAd = InterstitialAd
typealias BannerAdView = AdView
typealias NativeAdManager = app.ads.NativeAdManager
