// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads is not served).
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    private static boolean initialized = false;

    private MobileAds() {}

    public static void initialize(Context context) {
        // Only sets a flag, where the SDK's initialize starts the SDK.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
