// Stand-in for the Google Mobile Ads SDK's AppOpenAd (play-services-ads is not served): a load
// reports no fill unless AdStandIn.serve(true) was called; the ad unit id is only kept.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Accepts any AdLoadCallback and ignores the context and the request, where the SDK's load
     * takes an AppOpenAdLoadCallback.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            AdLoadCallback<AppOpenAd> loadCallback) {
        AdStandIn.post(() -> {
            if (AdStandIn.serves()) {
                loadCallback.onAdLoaded(new AppOpenAd(adUnitId));
            } else {
                loadCallback.onAdFailedToLoad(AdStandIn.noFill());
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        AdStandIn.showFullScreen(activity, () -> fullScreenContentCallback);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
