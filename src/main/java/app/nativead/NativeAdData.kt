/*
 * Alias only, so every ads SDK NativeAd passes as NativeAdData.
 */
package app.nativead

typealias NativeAdData = com.google.android.gms.ads.nativead.NativeAd
