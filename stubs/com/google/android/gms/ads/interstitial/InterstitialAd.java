// Stand-in for the Google Mobile Ads SDK's InterstitialAd (play-services-ads is not served): a
// load reports no fill unless AdStandIn.serve(true) was called; the ad unit id is only kept.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            com.google.android.gms.ads.AdLoadCallback<InterstitialAd> loadCallback) {
        AdStandIn.post(() -> {
            if (AdStandIn.serves()) {
                loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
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
        // As the SDK does, events go to the callback the ad holds when they happen, so a callback
        // set right after show() still hears the dismissal.
        AdStandIn.showFullScreen(activity, new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdShowedFullScreenContent();
                }
            }

            @Override
            public void onAdImpression() {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdImpression();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
