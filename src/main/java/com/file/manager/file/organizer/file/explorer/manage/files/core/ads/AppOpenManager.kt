/*
 * Watches every activity and the whole app process to decide when to show an app-open ad.
 * Construction registers both observers. The activity callbacks keep currentActivity pointing at
 * the latest created, started or resumed activity. When the process returns to the foreground,
 * onStart waits 500 ms, checks the consent flag and the kind of activity on screen, then calls
 * showAdIfAvailable. showAdIfAvailable shows the cached appOpenAd on currentActivity, or, if none
 * is cached, requests one through loadAd, whose result goes to AppOpenAdCallback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.bumptech.glide.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.AppClass
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.logMessage
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.splash.SplashAudioActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.splash.DocSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.splash.PDFSplashActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.splash.OnBoardingActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.splash.VideoSplashActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import peldero.AppOpenAdCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppOpenManager(val myApplication: AppClass) : Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    /**
     * Shared by every instance; while it is true, showAdIfAvailable shows nothing even if an ad is
     * cached.
     */
    companion object {
        @JvmStatic
        var isShowingAd = false
    }

    /**
     * The cached ad; null makes showAdIfAvailable request a new one instead of showing.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * The activity an ad is shown on; it is null after any activity is destroyed, until the next
     * create, start or resume.
     */
    var currentActivity: Activity? = null

    /**
     * Both registrations happen on construction, so activity events and the process ON_START reach
     * this object from then on.
     */
    init {
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** Request an ad. */
    fun loadAd(adLoaded: () -> Unit, failedLoad: () -> Unit) {
        // Any exception thrown while building or sending the request is swallowed, and the log
        // line below still runs.
        try {
            val adRequest = AdRequest.Builder().build()
            // The ad unit id comes from a string resource; the load result goes to
            // AppOpenAdCallback, which receives this manager and both caller callbacks.
            AppOpenAd.load(
                myApplication,
                myApplication.getString(R.string.app_open_id),
                adRequest,
                AppOpenAdCallback(this, adLoaded, failedLoad)
            )

        } catch (_: Exception) {

        }
        logMessage(myApplication, "open ad request sent")
    }

    fun showAdIfAvailable() {
        // With no cached ad, a load is requested with no-op callbacks, so this call shows nothing
        // even if the load succeeds.
        if (appOpenAd != null) {
            if (!isShowingAd) {
                appOpenAd?.let {
                    val FullScreenContentCallback =
                        AppOpenFullScreenCallback(this)
                    it.fullScreenContentCallback = FullScreenContentCallback
                    // Requires a current activity; the !! throws if currentActivity is null at
                    // this point.
                    it.show(currentActivity!!)
                }
            }
        } else {
            loadAd(ShowAdLoadedNoOp, ShowAdFailedNoOp)
        }
    }

    /** ActivityLifecycleCallback methods. */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
        // Only MainActivity with no cached ad qualifies, so showAdIfAvailable here always takes
        // its load branch and preloads an ad.
        if (appOpenAd == null && activity is MainActivity) {
            val ispref: Boolean =
                AppPreferences.sharedPreferences.getBoolean(
                    "is_consent_done",
                    false
                )
            if (ispref) {
                Log.e("TAG", "onActivity-Resumed: $currentActivity")
                showAdIfAvailable()
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    /**
     * Destroying MainActivity drops the cached ad, so the next show attempt loads a fresh one.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity is MainActivity) {
            appOpenAd = null
        }

        currentActivity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs on the main thread; the 500 ms wait lets activity callbacks in that window update
        // currentActivity before it is read.
        CoroutineScope(Dispatchers.Main).apply {
            launch {
                delay(500)

                currentActivity?.let {
                    // No ad over onboarding, an ad's own activity or any of the four splash
                    // screens, and only after consent is recorded.
                    if (it !is OnBoardingActivity && it !is AdActivity) {
                        if (AppPreferences.sharedPreferences
                                .getBoolean("is_consent_done", false)
                        ) {
                            if (currentActivity !is PDFSplashActivity && currentActivity !is DocSplashActivity
                                && currentActivity !is SplashAudioActivity && currentActivity !is VideoSplashActivity
                            ) {
                                showAdIfAvailable()
                            }
                        }
                    }
                }
            }
        }


    }
}
