// Stand-in for the Google Mobile Ads SDK's MediationInterstitialAdapter (play-services-ads is not
// served).
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
    void showInterstitial();
}
