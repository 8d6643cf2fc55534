/*
 * Clears NativeAdManager.dialog when that very dialog is cancelled.
 */
package app.dialogs2

import android.content.DialogInterface
import app.ads.NativeAdManager

/**
 * The exit sheet was cancelled (Back or a tap outside): the shared reference to it is dropped so
 * the closed sheet is not kept.
 */
class DialogCancelListener(val type: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // An identity check, so a newer dialog stored meanwhile is left in place.
        if (NativeAdManager.dialog === dialog) {
            NativeAdManager.dialog = null
        }
    }
}
