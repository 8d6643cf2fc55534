/*
 * Stateless static wrappers around platform calls: setters and a factory for
 * BiometricPrompt.Builder, CryptoObject factories for a Mac, Cipher or Signature, display cutout
 * mode setters on window layout params, and a read of a cutout's bottom safe inset. Each method
 * takes the object it acts on as its first argument and returns either nothing or the new object.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.view.DisplayCutout;
import android.view.WindowManager;

import java.security.Signature;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public abstract class t_2 {

    /* Noop Methods*/
    public static void noOpQ() {}
    public static void noOpZ(){}

    public static void setBiometricSubtitle(BiometricPrompt.Builder builder, CharSequence subtitle) {
        builder.setSubtitle(subtitle);
    }

    public static void setBiometricDescription(BiometricPrompt.Builder builder, CharSequence description) {
        builder.setDescription(description);
    }

    /**
     * Short-edges mode lets content extend into a cutout only along the screen's short edges,
     * while setCutoutModeAlways below allows it on every edge.
     */
    public static void setCutoutModeShortEdges(WindowManager.LayoutParams attrs) {
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setBiometricTitle(BiometricPrompt.Builder builder, CharSequence title) {
        builder.setTitle(title);
    }

    /**
     * The executor is where the listener runs when the user presses the negative button.
     */
    public static void setNegativeButtonWithExecutor(BiometricPrompt.Builder builder, CharSequence text, Executor executor, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, executor, listener);
    }

    /**
     * The three factories differ only in the primitive they wrap, which the prompt ties to a
     * successful authentication.
     */
    public static BiometricPrompt.CryptoObject createMacCryptoObject(Mac mac) {
        return new BiometricPrompt.CryptoObject(mac);
    }

    public static BiometricPrompt.CryptoObject createCipherCryptoObject(Cipher cipher) {
        return new BiometricPrompt.CryptoObject(cipher);
    }

    public static BiometricPrompt.CryptoObject createSignatureCryptoObject(Signature signature) {
        return new BiometricPrompt.CryptoObject(signature);
    }

    public static BiometricPrompt.Builder createBiometricBuilder(Context context) {
        return new BiometricPrompt.Builder(context);
    }

    public static void setCutoutModeAlways(WindowManager.LayoutParams attrs) {
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    public static void readSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }
}
