/*
 * Static wrappers over platform APIs: constructing a MediaSession with an extras bundle, setting
 * device-credential and confirmation flags on a BiometricPrompt.Builder, fixing window bar
 * contrast enforcement, and creating an empty WindowInsets.Builder. None of them keep state.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowInsets;

public abstract class v_2 {

    public static void noOpP(){}

    public static MediaSession createMediaSession(Context context, String tag,  Bundle bundle) {
        return new MediaSession(context, tag, bundle);
    }

    public static void setAllowDeviceCredential(BiometricPrompt.Builder builder, boolean allowDeviceCredential) {
        builder.setDeviceCredentialAllowed(allowDeviceCredential);
    }


    public static void setBiometricConfirmationRequired(BiometricPrompt.Builder builder, boolean requireConfirmation) {
        builder.setConfirmationRequired(requireConfirmation);
    }

    /**
     * The contrast flags are fixed here: status bar enforcement is always turned off and
     * navigation bar enforcement always turned on.
     */
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }
}
