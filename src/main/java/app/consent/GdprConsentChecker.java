/*
 * Decides from stored consent values whether consent info should be requested, and reports the
 * result by invoking callback with TRUE and that flag. If "is_pub_misconfigured" is stored as
 * true, the flag is true. Otherwise it is true only when settings are ready and "consent_status"
 * is 1 or 3.
 */
package app.consent;

import android.util.Log;

import com.google.android.gms.internal.ads.rs;

import common.ConsentSettings;
import functions.SuspendFunction2;

public final class GdprConsentChecker {
    public final SuspendFunction2 callback;
    public final ConsentSettings settings;


    public final void showGdprScreen(rs consentForm) {
        String tag = "abc";
        Object isRecreated = consentForm != null ? consentForm.b : null;
        Log.i(tag, String.valueOf(isRecreated));
        boolean shouldShowIfPubMisconfigured = settings.storage.b.getBoolean("is_pub_misconfigured", false);
        boolean shouldRequestConsentInfo = true;
        if (!shouldShowIfPubMisconfigured) {
            boolean ready;
            // ready is read under settings.lock. When it is false the stored status is ignored and
            // treated as 0, which gives false.
            synchronized (settings.lock){
                ready = settings.ready;
            }
            int consentStatus =0;
            if(!ready)
                consentStatus =  0;
            else {
                consentStatus = settings.storage.b.getInt("consent_status", 0);
            }
            // For example, status 3 gives true, while 0 or 2 give false.
            shouldRequestConsentInfo =  (consentStatus == 1 || consentStatus == 3);
        }

        Log.d("TAG", "showGDPRScreen: "+shouldRequestConsentInfo);
        callback.invoke(Boolean.TRUE , shouldRequestConsentInfo);
    }

    public GdprConsentChecker(ConsentSettings consentInformation, SuspendFunction2 callback) {
        this.settings = consentInformation;
        this.callback = callback;
    }
}
