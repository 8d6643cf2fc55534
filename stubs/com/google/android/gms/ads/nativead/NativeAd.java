// Stand-in for the Google Mobile Ads SDK's NativeAd (play-services-ads is not served). A served
// ad carries plain texts; loads go through AdLoader.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;

    public NativeAd(String headline, String body, String callToAction, Image icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public String getAdvertiser() {
        // Always null here, where the SDK gives the advertiser's name when the ad has one.
        return null;
    }

    /**
     * Does nothing here, where the SDK's destroy releases the ad.
     */
    public void destroy() {}

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }
}
