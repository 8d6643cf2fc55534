// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served): no network, no ad
// unit id leaves the device. This class is the stand-in's own switch: loads report "no fill"
// unless a test calls serve(true), then every load answers with a plain ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class AdStandIn {
    private static volatile boolean fill = false;

    private AdStandIn() {}

    /** Makes later loads succeed with a plain ad (true) or report no fill (false, the default). */
    public static void serve(boolean serve) {
        fill = serve;
    }

    public static boolean serves() {
        return fill;
    }

    /** Load results arrive later on the main thread, as the SDK delivers them. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static java.util.function.Supplier<FullScreenContentCallback> showing;

    /**
     * Shows a full-screen ad: opens AdActivity and reports the show; closing AdActivity reports
     * the dismissal. The ad's callback is read when each event happens, as the SDK does, so a
     * callback set after show() still hears them.
     */
    public static void showFullScreen(Activity activity, java.util.function.Supplier<FullScreenContentCallback> callback) {
        showing = callback;
        activity.startActivity(new Intent(activity, AdActivity.class));
        post(() -> {
            FullScreenContentCallback now = callback.get();
            if (now != null) {
                now.onAdShowedFullScreenContent();
                now.onAdImpression();
            }
        });
    }

    static void dismissed() {
        FullScreenContentCallback callback = showing == null ? null : showing.get();
        showing = null;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN);
    }
}
