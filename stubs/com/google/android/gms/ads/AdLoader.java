// Stand-in for the Google Mobile Ads SDK's AdLoader (play-services-ads is not served): a native
// load reports no fill unless AdStandIn.serve(true) was called, then it hands a plain ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Builder builder;
    private boolean loading;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest adRequest) {
        loading = true;
        AdStandIn.post(() -> {
            loading = false;
            if (AdStandIn.serves()) {
                // Every ad served here has the same fixed texts and no icon, where the SDK's ads
                // carry their own.
                NativeAd ad = new NativeAd("Plain ad", "A plain ad from the stand-in.", "Open", null);
                if (builder.nativeListener != null) {
                    builder.nativeListener.onNativeAdLoaded(ad);
                }
                if (builder.adListener != null) {
                    builder.adListener.onAdLoaded();
                }
            } else if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(AdStandIn.noFill());
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * The context is ignored and the ad unit id is never used.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
