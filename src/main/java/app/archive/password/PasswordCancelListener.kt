/*
 * Handles cancelling the archive password prompt: it gives the owning extraction task's callback a
 * null password, then closes the shared dialog held by NativeAdManager.
 */
package app.archive.password

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress.DecompressFileTask

class PasswordCancelListener(private val owner: DecompressFileTask) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        owner.extractCallback?.onPassCanceled(null)
        ads.NativeAdManager.activity = owner.context3
        if (ads.NativeAdManager.instance == null) {
            ads.NativeAdManager.instance = ads.NativeAdManager()
        }
        ads.NativeAdManager.dialog?.let { dlg ->
            val act = ads.NativeAdManager.activity
            // Dismisses only when a registered activity is still running and the dialog is
            // visible; otherwise the dialog is left as it is.
            if (act != null && !act.isFinishing && dlg.isShowing) {
                dlg.dismiss()
            }
        }
    }
}
