package peldero

import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.AppOpenManager

// Serves either AppOpenManager or a mediation load callback; the type of the first field tells which
class AppOpenAdCallback : AdLoadCallback<AppOpenAd> {
    /**
     * Field meaning depends on the constructor: (AppOpenManager, loaded callback, failure
     * callback) or (event, splash string, fa0).
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(
        appOpenManager: AppOpenManager,
        loadCallBack: () -> Unit,
        onFailed: () -> Unit
    ) : super() {
        this.first = appOpenManager
        this.second = loadCallBack
        this.third = onFailed
    }

    /**
     * Stores the mediation callback last, unlike the other constructor, so first is a String here and selects the
     * else branches.
     */
    constructor(ironSourceAppOpenManager: MediationAdLoadCallback<AppOpenAd, Any?>, event: String, splashAdCallBack: String) : super() {
        this.first = event
        this.second = splashAdCallBack
        this.third = ironSourceAppOpenManager
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Branches on the type of first; every cast below relies on the constructor that filled
        // these fields.
        when (this.first) {
            is AppOpenManager -> {
                (this.third as () -> Unit).invoke()
            }

            else -> {
                (this.third as MediationAdLoadCallback<AppOpenAd, Any?>).onFailure(error)
            }
        }

    }

    /**
     * For the AppOpenManager case the ad is stored before the loaded callback runs, so the
     * callback can use it.
     */
    override fun onAdLoaded(ad: AppOpenAd) {
        when (this.first) {
            is AppOpenManager -> {
                (this.first as AppOpenManager).appOpenAd = ad
                (this.second as () -> Unit).invoke()
            }

            else -> {
                (this.third as MediationAdLoadCallback<AppOpenAd, Any?>).onSuccess(ad)

            }
        }
    }
}
