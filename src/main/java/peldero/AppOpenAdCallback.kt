package peldero

import adbase.AdLoadError
import adload.LoadCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.AppOpenManager
import com.google.android.gms.internal.ads.fa0
import com.google.android.gms.internal.ads.ob_2

// Serves either AppOpenManager or fa0; the type of the first field tells which
class AppOpenAdCallback : LoadCallback<ob_2> {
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
    ) {
        this.first = appOpenManager
        this.second = loadCallBack
        this.third = onFailed
    }

    /**
     * Stores the fa0 last, unlike the other constructor, so first is a String here and selects the
     * else branches.
     */
    constructor(ironSourceAppOpenManager: fa0, event: String, splashAdCallBack: String) {
        this.first = event
        this.second = splashAdCallBack
        this.third = ironSourceAppOpenManager
    }

    override fun onAdFailedToLoad(error: AdLoadError) {
        // Branches on the type of first; every cast below relies on the constructor that filled
        // these fields.
        when (this.first) {
            is AppOpenManager -> {
                (this.third as () -> Unit).invoke()
            }

            else -> {
                (this.third as fa0).S4(
                    fa0.R4(error),
                    this.second as String
                )
            }
        }

    }

    /**
     * For the AppOpenManager case the ad is stored before the loaded callback runs, so the
     * callback can use it.
     */
    override fun onAdLoaded(ad: ob_2) {
        when (this.first) {
            is AppOpenManager -> {
                (this.first as AppOpenManager).appOpenAd = ad
                (this.second as () -> Unit).invoke()
            }

            else -> {
                (this.third as fa0).O4(ad, this.first as String, this.second as String)

            }
        }
    }
}
