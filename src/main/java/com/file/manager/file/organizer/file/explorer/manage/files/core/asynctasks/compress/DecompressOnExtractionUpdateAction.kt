/*
 * Builds and shows a password prompt for an extraction task. The prompt's three buttons are wired
 * to listeners that receive the binding and the task. The inflated view is then placed into a
 * Dialog kept in NativeAdManager's shared static fields, so the dialog and activity set here are
 * visible to other code that uses NativeAdManager. The dialog is shown only when an activity is
 * available and the dialog is not already showing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import ads.NativeAdManager
import app.binding.PasswordPromptBinding as ExtractPasswordDialogBinding
import app.archive.password.PasswordCancelListener
import app.archive.password.PasswordDialogClickListener

class DecompressOnExtractionUpdateAction(private val task: DecompressFileTask) :(Activity)-> Unit{
    override fun invoke(it: Activity) {
            val binding = ExtractPasswordDialogBinding.inflate(LayoutInflater.from(task.context3), null)
            Log.d("TAG", "onExtractionUpdate: ")
            // The positive and neutral buttons share one listener class and are told apart by the
            // code 0 or 1.
            binding.btnPositive.setOnClickListener(
                PasswordDialogClickListener(
                    binding,
                    task,
                    0
                )
            )
            binding.btnNegative.setOnClickListener(PasswordCancelListener(task))
            binding.btnNeutral.setOnClickListener(
                PasswordDialogClickListener(
                    binding,
                    task,
                    1
                )
            )
        // The task's context3 becomes the shared activity. The instance is created only once and
        // reused on later calls.
        NativeAdManager.activity = task.context3
        if (NativeAdManager.instance == null) {
            NativeAdManager.instance = NativeAdManager()
        }
        val viewBinding = binding.asConstraintLayout()

        // Stays null when no activity is set, so the dialog is not shown
        var nativeads: NativeAdManager? = null
        val activity = NativeAdManager.activity
        if (activity != null) {
            // A new Dialog replaces any earlier one stored in NativeAdManager.dialog.
            NativeAdManager.dialog = Dialog(activity)
            NativeAdManager.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            NativeAdManager.dialog?.setContentView(viewBinding)
            NativeAdManager.dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            NativeAdManager.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog is not cancelable, so a back press or an outside tap leaves it open until
            // a button listener acts.
            NativeAdManager.dialog?.setCancelable(false)

            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val deviceWidth = displayMetrics.widthPixels

            // The final width is 85% of the screen, so 1080 px gives 918 px; this replaces the
            // MATCH_PARENT width set above.
            NativeAdManager.dialog?.window?.setLayout(
                (deviceWidth * 0.85f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            NativeAdManager.dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            nativeads = NativeAdManager.instance
        }
        if (nativeads != null) {
            if (NativeAdManager.dialog?.isShowing == false) {
                NativeAdManager.dialog?.show()
            }
        }
    }
}
