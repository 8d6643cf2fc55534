package peldero

import mediation.InterstitialListener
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
import com.google.android.gms.internal.ads.cn0
import com.google.android.gms.internal.ads.ll
import app.broadcast.BaseActivity
import app.ads.AdLog
import adsdk.AdError
import checks.ThreadChecks
import fullscreen.FullScreenContentCallback

/**
 * Full-screen ad callback.
 * Types 0 and 1 clear the shared interstitial state for the hosting activity;
 * type 2 forwards show and dismiss events to a mediation interstitial listener.
 */
class AdCallbackHandler : FullScreenContentCallback {

    // For type 2 these hold the mediation adapter and its interstitial listener
    private val activity: Any
    /**
     * Holds a (Boolean) -> Unit for types 0 and 1 and an InterstitialListener for type 2; each
     * branch casts it back.
     */
    private val onAdFinished: Any
    private val type: Int


    /**
     * Type decides the branch in every callback; any value other than 0 or 1 falls into the
     * mediation branch and fails the cast there.
     */
    constructor(
        activity: FragmentActivity,
        onAdFinished: (Boolean) -> Unit,
        type: Int
    ) {
        this.type = type
        this.activity = activity
        this.onAdFinished = onAdFinished


    }



    /**
     * Always type 2, so every callback takes the mediation branch.
     */
    constructor(
        adapter: AbstractAdViewAdapter,
        onAdFinished: InterstitialListener
        ) {
        this.type = 2
        this.activity = adapter
        this.onAdFinished = onAdFinished
    }


    override fun onShown() {
        when(type){
            // For the player and viewer activities the finish callback is held until dismissal;
            // every other activity gets it as soon as the ad shows.
            0 -> {
                currentAd = null
                isShowing = false
                (activity as FragmentActivity).logShowEvent("Category int showed")
                if (!(activity is SimplePlayerActivity ||
                    activity is VideoPlayerActivity ||
                    activity is DocViewerActivity ||
                    activity is PDFViewerActivity)
                ) {
                    (onAdFinished as (Boolean) -> Unit).invoke(true)
                }
            }
            1 -> {
                currentAd = null
                isShowing = false
                (activity as BaseActivity).logShowEvent("Category int showed")
            }

            else -> {
                // Throws ClassCastException if the listener passed in is not a cn0.
                val listener = onAdFinished as cn0
                ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.")
                AdLog.debug("Adapter called onAdOpened.")
                // A RemoteException from the listener is logged and swallowed so the show callback
                // still returns normally.
                try {
                    (listener.b as ll).d3()
                } catch (e: RemoteException) {
                    AdLog.warn("#007 Could not call remote method.", e)
                }
            }
        }
    }

    override fun onDismissed() {
        when(type){
            // Shared state is cleared before loadAd so the next ad load does not see the dismissed
            // ad as still showing.
            0 -> {
                currentAd = null
                isShowing = false
                Log.d("TAG", "onAdDismissedFullScreenContent: ")
                (activity as FragmentActivity).loadAd()
                // Mirrors onShown: only these activities receive the finish callback here, so each
                // caller gets it exactly once.
                if (activity is SimplePlayerActivity ||
                    activity is VideoPlayerActivity ||
                    activity is DocViewerActivity ||
                    activity is PDFViewerActivity
                ) {
                    (onAdFinished as (Boolean) -> Unit).invoke(true)
                }
            }
            // Type 1 always invokes the finish callback on dismissal, never on show.
            1 -> {
                currentAd = null
                isShowing = false
                Log.d("TAG", "onAdDismissedFullScreenContent: ")
                (activity as BaseActivity).loadAd()
                (onAdFinished as (Boolean) -> Unit).invoke(true)
            }
            else -> {
                val listener = onAdFinished as cn0
                ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.")
                AdLog.debug("Adapter called onAdClosed.")
                try {
                    (listener.b as ll).d()
                } catch (e: RemoteException) {
                    AdLog.warn("#007 Could not call remote method.", e)
                }
            }
        }
    }

    /**
     * On failure the finish callback is not invoked and no new ad is loaded; only the shared state
     * is reset.
     */
    override fun onShowFailed(error: AdError) {
        when(type){
            0 -> {
                isShowing = false
                currentAd = null
            }
            1 -> {
                isShowing = false
                currentAd = null
            }
            else -> {
            }
        }
    }



}
