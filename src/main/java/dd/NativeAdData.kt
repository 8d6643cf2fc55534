/*
 * Makes the Google Mobile Ads native ad class available here as NativeAdData.
 */
package dd

typealias NativeAdData = com.google.android.gms.ads.nativead.NativeAd
