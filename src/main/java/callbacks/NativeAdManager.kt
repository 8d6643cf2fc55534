/*
 * Lets code in this package name app.ads.NativeAdManager by its simple name.
 */
package callbacks

typealias NativeAdManager = app.ads.NativeAdManager
