// Stand-in for the Google Mobile Ads SDK's AdMob mediation adapter base (play-services-ads is not
// served): it shows the interstitial it holds.
package com.google.ads.mediation;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {
    protected InterstitialAd interstitialAd;
    protected Activity activity;

    @Override
    public void showInterstitial() {
        if (interstitialAd != null && activity != null) {
            interstitialAd.show(activity);
        }
    }
}
