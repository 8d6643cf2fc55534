/*
 * Makes app.ads.NativeAdManager available in this package under the same name.
 */
package diff

typealias NativeAdManager = app.ads.NativeAdManager
