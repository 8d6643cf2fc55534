// Stand-in for Google's User Messaging Platform consent library (not served). The consent form
// is "shown" at once with no UI and answered as consent given; the answer is kept in this app's
// own preferences, so a later start finds consent already obtained. Nothing goes to a network.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.of(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = ConsentInformation.of(activity);
        if (info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            info.formShown();
        }
        activity.runOnUiThread(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        // Marks consent as obtained at once, even before any update, where the library shows its
        // privacy options form to the user.
        ConsentInformation.of(activity).formShown();
        activity.runOnUiThread(() -> listener.onConsentFormDismissed(null));
    }
}
