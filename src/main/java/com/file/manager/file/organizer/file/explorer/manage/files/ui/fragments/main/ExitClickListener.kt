/*
 * Closes the app from the exit sheet: inside runIfAlive, it dismisses the shared NativeAdManager
 * dialog if it is showing, then ends the activity.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.main

import android.view.View
import ads.NativeAdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive

class ExitClickListener(private val mainFragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        mainFragment.runIfAlive { activity ->
            if (NativeAdManager.instance == null) {
                NativeAdManager.instance = NativeAdManager()
            }
            if (NativeAdManager.dialog?.isShowing == true) {
                NativeAdManager.dialog?.dismiss()
            }
            // finishAndRemoveTask also removes the task from the recent apps list.
            activity.finishAndRemoveTask()
        }
    }
}
