/*
 * Wraps the Google Mobile Ads and consent SDKs in top-level functions for interstitial, native and
 * banner ads and for the privacy form. All interstitials share one slot (currentAd, backed by
 * CatAds.categoryAd) and one flag (isShowing): loadAd fills the slot through CatAds.load, and
 * showCategoryAd shows whatever is there, sets the flag and passes onFinished and a type number to
 * AdCallbackHandler. Native ads and banners are not stored; each load builds its loader or view on
 * the main thread and hands the result to the caller's callback. AdsController and its type
 * aliases expose the same functions to callers that reach them through an object.
 */
@file:JvmName("AdsExtensions")

package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlin.jvm.internal.Ref
import peldero.AdCallbackHandler
import peldero.InterstitialLoadCallback

/**
 * The category interstitial waiting to be shown; the same slot as CatAds.categoryAd.
 */
var currentAd: InterstitialAd? by CatAds::categoryAd

/**
 * True while an interstitial is being shown, and after a screen records that its one
 * interstitial was shown; showInterstitial shows nothing while it is set.
 */
var isShowing: Boolean = false

/**
 * Each of these names reads and writes isShowing itself, so setting any one of them sets all the
 * others and isShowing too. They are not separate flags.
 */
var adShowing: Boolean by ::isShowing
var adShown: Boolean by ::isShowing
var adState: Boolean by ::isShowing
var isInterstitialShowing: Boolean by ::isShowing
var isInterstitialShown: Boolean by ::isShowing
var skipNextInterstitial: Boolean by ::isShowing

/**
 * Every load gets a fresh default request with no extra targeting.
 */
private fun adRequest(): AdRequest = AdRequest.Builder().build()

/**
 * Loads an interstitial; onLoaded gets it, onDismissed runs once it has been shown and closed,
 * onFailed when nothing could be loaded.
 */
fun loadInterstitialAd(
    activity: Context,
    unitId: String,
    onLoaded: (InterstitialAd?) -> Unit,
    onDismissed: () -> Unit,
    onFailed: (AdError) -> Unit,
) {
    // The holder starts empty and is passed to the load callback together with the caller's three
    // callbacks.
    val adHolder = Ref.ObjectRef<Any?>()
    InterstitialAd.load(
        activity,
        unitId,
        adRequest(),
        InterstitialLoadCallback(onLoaded, adHolder, onDismissed, onFailed)
    )
}

/**
 * Splash interstitial: the splash waits for it, shows it and goes on when it is closed.
 */
fun loadSplashInterstitial(
    activity: Activity,
    adUnitId: String,
    onAdLoaded: (InterstitialAd) -> Unit,
    onAdDismiss: () -> Unit,
    onAdFailed: () -> Unit,
) {
    // A null ad from the loaded callback is dropped here, so onAdLoaded only ever receives a real
    // InterstitialAd.
    loadInterstitialAd(activity, adUnitId, InterstitialAdLoaded { it?.let(onAdLoaded) },
        InterstitialAdClosed(onAdDismiss), InterstitialAdFailed(onAdFailed))
}

/**
 * This is loadSplashInterstitial under other parameter names: onOkayClicked runs when the ad is
 * closed, and onCancelClicked runs when the load fails.
 */
fun loadSplashAd(
    activity: Activity,
    adUnitId: String,
    onAdComplete: (InterstitialAd) -> Unit,
    onOkayClicked: () -> Unit,
    onCancelClicked: () -> Unit,
) = loadSplashInterstitial(activity, adUnitId, onAdComplete, onOkayClicked, onCancelClicked)

/**
 * This overload differs from the one above only in its callback types. Kotlin picks it when the
 * fourth argument takes a Boolean and the fifth takes an AdError.
 */
fun loadSplashAd(
    activity: Activity,
    adUnitId: String,
    onAdLoaded: (InterstitialAd) -> Unit,
    onShow: (Boolean) -> Unit,
    onFailed: (AdError) -> Unit,
) {
    // Closing the ad reports onShow(true). A load failure is passed to onFailed together with its
    // AdError.
    loadInterstitialAd(activity, adUnitId, InterstitialAdLoaded { it?.let(onAdLoaded) },
        { onShow(true) }, onFailed)
}

/**
 * Requests the category interstitial once; it is kept in currentAd until shown.
 */
fun Context.loadAd() {
    // CatAds.load returns at once while an ad is held or still loading, so repeated calls request
    // at most one ad at a time.
    CatAds.load(this)
}

fun loadInterstitial(context: Context) = context.loadAd()

fun loadInterAdAfterSplash(activity: Activity) = activity.loadAd()

/**
 * Shows the category interstitial if one is loaded and none is showing; onFinished gets true
 * once the ad has done its part, false at once when there was nothing to show.
 */
@JvmName("showInterstitialFor")
fun showInterstitial(activity: Activity, onFinished: (Boolean) -> Unit = {}) {
    // Type 0 marks the plain interstitial and showBackAd passes 1. The number goes to
    // AdCallbackHandler along with onFinished.
    showCategoryAd(activity, 0, onFinished)
}

fun Activity.showInterstitial(onFinished: (Boolean) -> Unit = {}) = showInterstitial(this, onFinished)

/**
 * Back-press interstitial: the callback runs after the ad is closed.
 */
fun Activity.showBackAd(onFinished: (Boolean) -> Unit = {}) {
    showCategoryAd(this, 1, onFinished)
}

fun loadBackPressInterAd(activity: Activity, onFinished: (Boolean) -> Unit) =
    activity.showBackAd(onFinished)

/**
 * An ad is shown only when one is loaded, none is already showing, and the activity is a
 * FragmentActivity that is not finishing. In every other case onFinished(false) runs at once, and
 * if the slot was empty a new load starts so a later call can find an ad. Example: currentAd is
 * null, so loadAd runs and onFinished(false) follows. If currentAd is set but isShowing is true,
 * nothing is loaded and onFinished(false) follows.
 */
private fun showCategoryAd(activity: Activity, type: Int, onFinished: (Boolean) -> Unit) {
    val ad = currentAd
    if (ad != null && !isShowing && activity is FragmentActivity && !activity.isFinishing) {
        // The flag is set before show, so a second call arriving meanwhile takes the else branch
        // instead of showing the same ad twice.
        isShowing = true
        // The callback is attached before show, so none of the ad's full-screen events are missed.
        ad.fullScreenContentCallback = AdCallbackHandler(activity, onFinished, type)
        ad.show(activity)
    } else {
        if (ad == null) activity.loadAd()
        onFinished(false)
    }
}

/**
 * Builds a loader that passes each native ad to onAdLoaded through NativeAdLoaded. A load failure
 * calls onFailed and drops the LoadAdError.
 */
private fun nativeAdLoader(
    activity: Activity,
    adUnitId: String,
    onAdLoaded: (NativeAd?) -> Unit,
    onFailed: () -> Unit,
): AdLoader = AdLoader.Builder(activity, adUnitId)
    .forNativeAd(NativeAdLoaded(onAdLoaded)::invoke)
    .withAdListener(object : AdListener() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            onFailed()
        }
    })
    .build()

/**
 * Loads a native ad; the load runs on the main thread, whichever thread asks.
 */
fun loadNativeAd(
    activity: Activity,
    adUnitId: String,
    onAdLoaded: (NativeAd?) -> Unit,
    onFailed: () -> Unit,
) {
    // Every call builds its own AdLoader, so two calls make two independent requests.
    activity.runOnUiThread {
        nativeAdLoader(activity, adUnitId, onAdLoaded, onFailed).loadAd(adRequest())
    }
}

/**
 * Without a failure callback, failures go to NativeAdNoOp.
 */
fun loadNativeAd(activity: Activity, adUnitId: String, onAdLoaded: (NativeAd?) -> Unit) =
    loadNativeAd(activity, adUnitId, onAdLoaded, NativeAdNoOp)

/**
 * Both extension overloads share the JVM name loadNativeAdOn. Their parameter lists differ, so
 * Java can still tell them apart.
 */
@JvmName("loadNativeAdOn")
fun Activity.loadNativeAd(adUnitId: String, onAdLoaded: (NativeAd?) -> Unit) =
    loadNativeAd(this, adUnitId, onAdLoaded, NativeAdNoOp)

@JvmName("loadNativeAdOn")
fun Activity.loadNativeAd(adUnitId: String, onAdLoaded: (NativeAd?) -> Unit, onFailed: () -> Unit) =
    loadNativeAd(this, adUnitId, onAdLoaded, onFailed)

/**
 * Loads the native ad a later screen shows (the language screen's).
 */
fun Activity.showNativeAd(adUnitId: String, onAdLoaded: (NativeAd?) -> Unit) =
    loadNativeAd(this, adUnitId, onAdLoaded, NativeAdNoOp)

/**
 * Loads a banner; onLoaded gets the banner view to add, onFailed runs when there is none.
 */
fun loadBanner(activity: Activity, adUnitId: String, onLoaded: (AdView) -> Unit, onFailed: () -> Unit) {
    // The AdView is created on the UI thread, because views must be. The listener passes that same
    // view to onLoaded only once it holds an ad, so the caller adds a filled banner.
    activity.runOnUiThread {
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = adUnitId
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                onLoaded(adView)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                onFailed()
            }
        }
        // The listener is set before loadAd, so the loaded or failed event reaches it.
        adView.loadAd(adRequest())
    }
}

@JvmName("loadBannerOn")
fun Activity.loadBanner(adUnitId: String, onLoaded: (AdView) -> Unit, onFailed: () -> Unit) =
    loadBanner(this, adUnitId, onLoaded, onFailed)

/**
 * adPlacement is the ad unit id, copyView receives the loaded AdView, and loadMainAd runs when the
 * banner fails.
 */
fun Activity.loadBottomBannerAd(adPlacement: String, copyView: (View?) -> Unit, loadMainAd: () -> Unit) =
    loadBanner(this, adPlacement, copyView, loadMainAd)

/**
 * Asks for consent through the privacy form when it is required; callback gets whether the form
 * was shown and whether ads may now be requested.
 */
fun Activity.updatePrivacyForm(callback: (Boolean, Boolean) -> Unit) {
    // The status is read again inside the callbacks, after requestConsentInfoUpdate has refreshed
    // it.
    val consentInformation = UserMessagingPlatform.getConsentInformation(this)
    // Users are not tagged as being under the age of consent.
    val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
    // The first lambda runs when the update succeeds and the second when it fails. A failed update
    // reports (false, false): no form was shown and no ads may be requested.
    consentInformation.requestConsentInfoUpdate(this, params, {
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            // The SDK calls back once the form has closed, or at once if no form is needed.
            // canRequestAds is read at that point.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                callback(true, consentInformation.canRequestAds())
            }
        } else {
            callback(false, consentInformation.canRequestAds())
        }
    }, {
        callback(false, false)
    })
}

/**
 * One object for the callers that name the ads file as a class.
 */
object AdsController {
    /**
     * All five properties are isShowing under yet more names, so they can never disagree with each
     * other or with the top-level flags.
     */
    var isAdShowing: Boolean by ::isShowing
    /**
     * The setter needs its own JVM name, because both isAdShowing and adShowing would otherwise
     * compile to setAdShowing.
     */
    @set:JvmName("setAdShowingValue")
    var adShowing: Boolean by ::isShowing
    var isAdPending: Boolean by ::isShowing
    var interstitialShown: Boolean by ::isShowing
    var isSafeActivityAdDisplayed: Boolean by ::isShowing

    fun loadNativeAd(activity: Activity, adUnitId: String, onAdLoaded: (NativeAd?) -> Unit) =
        loadNativeAd(activity, adUnitId, onAdLoaded, NativeAdNoOp)

    /**
     * The qualified name reaches the top-level loadNativeAd. An unqualified call here would
     * resolve to this member and call itself.
     */
    fun loadNativeAd(activity: Activity, adUnitId: String, onAdLoaded: (NativeAd?) -> Unit, onFailed: () -> Unit) =
        com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadNativeAd(activity, adUnitId, onAdLoaded, onFailed)

    fun loadNative(activity: Activity, adUnitId: String, onAdLoaded: (NativeAd?) -> Unit, onFailed: () -> Unit) =
        loadNativeAd(activity, adUnitId, onAdLoaded, onFailed)

    fun showInterstitial(activity: Activity, onFinished: (Boolean) -> Unit) =
        showCategoryAd(activity, 0, onFinished)

    fun loadInterstitial(context: Context) = context.loadAd()

    /**
     * Qualified for the same reason: it calls the top-level loadBanner, not this member.
     */
    fun loadBanner(activity: Activity, adUnitId: String, onLoaded: (AdView) -> Unit, onFailed: () -> Unit) =
        com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadBanner(activity, adUnitId, onLoaded, onFailed)
}

/**
 * These three names are aliases of the same single object, not separate instances.
 */
typealias AdsKt = AdsController
typealias AdsUtil = AdsController
typealias AdsLoader = AdsController
