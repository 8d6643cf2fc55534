// Stand-in for Google's User Messaging Platform ConsentInformation (not served): consent is
// REQUIRED until the stand-in form has been shown once, then OBTAINED.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {}
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private static final String PREFS = "ump_stand_in";
    private static final String KEY_STATUS = "consent_status";
    private static ConsentInformation instance;

    private final Context app;
    private final SharedPreferences prefs;
    private boolean updated = false;

    private ConsentInformation(Context context) {
        app = context.getApplicationContext();
        prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static synchronized ConsentInformation of(Context context) {
        // one per application: a new Application instance (a new start) gets its own
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new ConsentInformation(context);
        }
        return instance;
    }

    /**
     * Never fails and ignores the parameters. It marks the info as updated and posts onSuccess,
     * while the library asks its server and may call onFailure.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess,
            OnConsentInfoUpdateFailureListener onFailure) {
        updated = true;
        activity.runOnUiThread(onSuccess::onConsentInfoUpdateSuccess);
    }

    public int getConsentStatus() {
        if (!updated) {
            return prefs.getInt(KEY_STATUS, ConsentStatus.UNKNOWN);
        }
        return prefs.getInt(KEY_STATUS, ConsentStatus.REQUIRED);
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
    }

    /**
     * Always true here, where the library reports whether a form exists for this user.
     */
    public boolean isConsentFormAvailable() {
        return true;
    }

    public void reset() {
        prefs.edit().remove(KEY_STATUS).apply();
        updated = false;
    }

    void formShown() {
        prefs.edit().putInt(KEY_STATUS, ConsentStatus.OBTAINED).apply();
    }
}
