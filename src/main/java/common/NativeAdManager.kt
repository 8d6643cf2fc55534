/*
 * Gives app.ads.NativeAdManager a name in the common package; both names are one type.
 */
package common

typealias NativeAdManager = app.ads.NativeAdManager
