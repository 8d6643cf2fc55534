/*
 * Reacts to the full-screen ad lifecycle in one of three modes fixed at construction. The first
 * constructor stores an activity and a Boolean finish callback with type 0 or 1. The second stores
 * a mediation adapter and listener and sets type 2. Both fields are typed Any, so each branch
 * casts them back to what its constructor stored; a type that does not match the stored objects
 * fails with ClassCastException. For types 0 and 1, show and dismiss reset currentAd and
 * isShowing, and dismissal calls loadAd before the callback runs.
 */
package peldero

import com.google.android.gms.ads.mediation.MediationInterstitialListener
import android.os.RemoteException
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.currentAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.isShowing
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.logShowEvent
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import com.google.ads.mediation.AbstractAdViewAdapter
import app.broadcast.BaseActivity
import app.ads.AdLog
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Full-screen ad callback.
 * Types 0 and 1 clear the shared interstitial state for the hosting activity;
 * type 2 forwards show and dismiss events to a mediation interstitial listener.
 */
class AdCallbackHandler : FullScreenContentCallback {

    // For type 2 these hold the mediation adapter and its interstitial listener
    private val activity: Any
    /**
     * Typed Any so one field can hold either the Boolean callback or the mediation listener.
     */
    private val onAdFinished: Any
    /**
     * 0 or 1 from the first constructor, always 2 from the second; every callback branches on it.
     */
    private val type: Int


    constructor(
        activity: FragmentActivity,
        onAdFinished: (Boolean) -> Unit,
        type: Int
    ) {
        this.type = type
        this.activity = activity
        this.onAdFinished = onAdFinished


    }



    constructor(
        adapter: AbstractAdViewAdapter,
        onAdFinished: MediationInterstitialListener
        ) {
        this.type = 2
        this.activity = adapter
        this.onAdFinished = onAdFinished
    }


    override fun onAdShowedFullScreenContent() {
        when(type){
            0 -> {
                currentAd = null
                isShowing = false
                (activity as FragmentActivity).logShowEvent("Category int showed")
                // Type 0 calls back here only outside the four player and viewer activities. Those
                // four get the callback on dismissal instead, so each activity hears it at one
                // point only.
                if (!(activity is SimplePlayerActivity ||
                    activity is VideoPlayerActivity ||
                    activity is DocViewerActivity ||
                    activity is PDFViewerActivity)
                ) {
                    (onAdFinished as (Boolean) -> Unit).invoke(true)
                }
            }
            // Type 1 only resets state and logs on show; its callback waits for dismissal.
            1 -> {
                currentAd = null
                isShowing = false
                (activity as BaseActivity).logShowEvent("Category int showed")
            }

            else -> {
                // Throws ClassCastException if the listener passed in is not a mediation listener.
                val listener = onAdFinished as MediationInterstitialListener
                // Checked before logging, so a call off the main thread throws
                // IllegalStateException and the listener is never reached.
                checkMainThread("#008 Must be called on the main UI thread.")
                AdLog.logDebug("Adapter called onAdOpened.")
                // Only RemoteException is caught and logged; any other exception from the listener
                // propagates.
                try {
                    listener.onAdOpened(activity as AbstractAdViewAdapter)
                } catch (e: RemoteException) {
                    AdLog.logWarningWithThrowable("#007 Could not call remote method.", e)
                }
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when(type){
            0 -> {
                currentAd = null
                isShowing = false
                Log.d("TAG", "onAdDismissedFullScreenContent: ")
                (activity as FragmentActivity).loadAd()
                // Mirror of the show branch: only the four player and viewer activities get the
                // callback here.
                if (activity is SimplePlayerActivity ||
                    activity is VideoPlayerActivity ||
                    activity is DocViewerActivity ||
                    activity is PDFViewerActivity
                ) {
                    (onAdFinished as (Boolean) -> Unit).invoke(true)
                }
            }
            // Type 1 always calls back with true on dismissal, after loadAd.
            1 -> {
                currentAd = null
                isShowing = false
                Log.d("TAG", "onAdDismissedFullScreenContent: ")
                (activity as BaseActivity).loadAd()
                (onAdFinished as (Boolean) -> Unit).invoke(true)
            }
            else -> {
                val listener = onAdFinished as MediationInterstitialListener
                checkMainThread("#008 Must be called on the main UI thread.")
                AdLog.logDebug("Adapter called onAdClosed.")
                try {
                    listener.onAdClosed(activity as AbstractAdViewAdapter)
                } catch (e: RemoteException) {
                    AdLog.logWarningWithThrowable("#007 Could not call remote method.", e)
                }
            }
        }
    }

    /**
     * On failure the finish callback is invoked with false and no new ad is loaded; the shared state
     * is reset.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // Type 2 does nothing here, so the mediation listener gets no call when showing fails.
        when(type){
            0 -> {
                isShowing = false
                currentAd = null
                (onAdFinished as (Boolean) -> Unit).invoke(false)
            }
            1 -> {
                isShowing = false
                currentAd = null
                (onAdFinished as (Boolean) -> Unit).invoke(false)
            }
            else -> {
            }
        }
    }

    private fun checkMainThread(message: String) {
        // A thread without a Looper gets null from myLooper, which also differs from the main
        // looper and throws.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalStateException(message)
        }
    }
}
