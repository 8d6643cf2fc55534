package com.mg.zeearchiver.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ZipAlertDialogs private constructor() {
    /**
     * Dismiss the dialog.
     */
    fun dismissDialog() {
        // Does nothing until setContentView has built a dialog.
        val d = dialog ?: return
        val c = context
        // Skips the dismiss while the stored activity is finishing.
        if (c != null && c.isFinishing.not() && d.isShowing) {
            d.dismiss()
        }
    }

    /**
     * Set content view of the dialog
     *
     *
     * width will be set to the screen width multiplied by scaleFactor
     *
     * height will be set to WRAP_CONTENT
     * @param view interface
     * @param isCancelable true/false
     * @param scaleFactor dialog width scale factor [0.0 - 1.0]
     */
    fun setContentView(
        view: View?,
        isCancelable: Boolean,
        scaleFactor: Float = 0.85f
    ): ZipAlertDialogs? {
        // Returns null until getInstance has stored an activity.
        val activity = context ?: return null
        // The no-title feature must be requested before setContentView.
        dialog = Dialog(activity).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
        // A null view throws NullPointerException here.
        dialog?.setContentView((view)!!)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(isCancelable)
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Overrides the MATCH_PARENT width set above, so a 1080 px screen at 0.85 gives 918 px.
        dialog?.window?.setLayout((width * scaleFactor).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialogUtility
    }

    fun showDialog(): Dialog? {
        val d = dialog
        // Calling again while shown does nothing, and it returns null if no dialog was built.
        if (d != null && !d.isShowing) {
            d.show()
        }
        return dialog
    }

    companion object {
        private var context: Activity? = null
        var dialog: Dialog? = null
            private set
        private var dialogUtility: ZipAlertDialogs? = null
        /**
         * Shares one instance, and each call replaces the stored activity while keeping the
         * earlier dialog until setContentView builds another. Both are let go when the stored
         * activity is destroyed, so the static fields keep no destroyed screen.
         */
        fun getInstance(activity: Activity): ZipAlertDialogs {
            context = activity
            (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (context === activity) context = null
                    if (dialog?.ownerActivity === activity) dialog = null
                }
            })
            return dialogUtility ?: ZipAlertDialogs().also { dialogUtility = it }
        }
    }
}
