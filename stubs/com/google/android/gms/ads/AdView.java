// Stand-in for the Google Mobile Ads SDK's banner AdView (play-services-ads is not served): a
// load reports no fill unless AdStandIn.serve(true) was called, then it shows a plain text.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads even when no ad size or ad unit id is set, where the SDK throws IllegalStateException.
     * The request is ignored.
     */
    public void loadAd(AdRequest adRequest) {
        AdStandIn.post(() -> {
            if (AdStandIn.serves()) {
                removeAllViews();
                TextView text = new TextView(getContext());
                text.setText("Plain banner ad");
                addView(text);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(AdStandIn.noFill());
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }

    public void pause() {}

    public void resume() {}
}
