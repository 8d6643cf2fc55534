/*
 * Shows a splash screen when a PDF is opened through an intent that carries data, then hands off
 * to PDFViewerActivity. onCreate builds the permission dialog, and checkStoragePermission either
 * shows that dialog or runs startSplashFlow. The flow starts a delayed navigation job, which waits
 * 6 s when an interstitial is requested and 2 s otherwise, and resolves the intent's data into
 * path. navigateToViewer either shows a loaded ad, whose dismissal calls navigateToViewer again,
 * or opens the viewer with the path and finishes. waitJob is shared by the timer, the ad callbacks
 * and the lifecycle: onPause cancels it, and onResume either restarts a cancelled job or navigates
 * at once if an ad arrived in the meantime.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.splash

import ads.SplashAd
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadInterstitialAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseViewBindingActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.findRealPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.logMessage
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.shouldShowAds
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showErrorToast
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityPdfSplashBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import app.listeners3.PermissionDialog
import app.config.MediaConfig.isAndroidROrAbove as isRPlus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.videodocs.checkMediaPermission
import app.ui.videodocs.setListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hasStoragePermission

@SuppressLint("CustomSplashScreen")
class PDFSplashActivity :
    BaseViewBindingActivity<ActivityPdfSplashBinding>(ActivityPdfSplashBinding::inflate) {

    /**
     * Set in onDestroy and cleared in onResume; an ad that finishes loading while this is true is
     * dropped.
     */
    private var isDestroyed = false
    private var interstitialAd: SplashAd? = null
    private var launchIntent: Intent? = null
    private lateinit var dialog: PermissionDialog

    /** Set while the user is away on the all-files access screen. */
    var isAskingPermission = false

    /** The settings round trip flag, under the name the activity-result callback uses. */
    var awaitingResult: Boolean
        get() = isAskingPermission
        set(value) {
            isAskingPermission = value
        }
    /**
     * Used only when an interstitial is requested, and whenever onResume restarts a cancelled
     * timer.
     */
    private val splashDelay = 6000L
    private var path: String = ""
    /**
     * Registered as a property initializer so the registration exists before the activity starts.
     * On return from the settings screen, the permission is checked again, which shows the dialog
     * again or starts the flow.
     */
    private val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            isAskingPermission = false

            checkStoragePermission()
        }
    private var waitJob: Job? = null


    private fun checkStoragePermission() {
        if (!hasStoragePermission()) {
            dialog.show()
        } else {
            startSplashFlow()
        }
    }

    /** Opens the viewer (or the loaded ad first), under the name the dialog's listener uses. */
    fun openNextScreen() = navigateToViewer()

    /**
     * Cancelling the timer first stops a pending delay from calling here a second time. With an
     * ad, this shows it and returns; onDismissed clears the ad and calls back in, and that second
     * pass opens the viewer.
     */
    private fun navigateToViewer() {
        waitJob?.cancel(null)
        waitJob = null
        val ad = interstitialAd
        if (ad != null) {
            ad.show(this)
        } else {
            val intent = Intent(this, PDFViewerActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("isFromSplash", true)
            startActivity(intent)
            finish()
        }

    }

    private fun startSplashFlow() {
        // The flow can be entered from the dialog's listener, so the dialog is closed if it is
        // still open.
        if (dialog.isShowing) dialog.dismiss()

        if (shouldShowAds()) {
            // Without recorded consent, no ad is requested and only the 2 s wait applies.
            val consentDone = c_2.sharedPreferences.getBoolean("is_consent_done", false)

            if (consentDone) {
                val resId = getString(R.string.intent_splash_int)
                loadInterstitialAd(
                    activity = this,
                    unitId = resId,
                    onLoaded = { ad ->
                        logMessage("Splash int request received")
                        if (!isDestroyed) {
                            // The ad is stored before navigating so that navigateToViewer shows it
                            // instead of opening the viewer directly.
                            interstitialAd = ad
                            waitJob?.cancel(null)
                            waitJob = null
                            navigateToViewer()
                        }
                    },
                    onDismissed = {
                        interstitialAd = null
                        navigateToViewer()
                    },
                    onFailed = {
                        interstitialAd = null
                    }
                )

                // The timer runs while the ad loads, and whichever finishes first navigates; both
                // paths cancel the timer.
                scheduleNavigation(splashDelay)
            } else {
                scheduleNavigation(2000L)
            }
        } else {
            scheduleNavigation(2000L)
        }
        // launchIntent is set only when the intent has data, which is why the non-null assertion
        // holds. path is filled in from findRealPath's callback and stays empty until that
        // callback runs.
        launchIntent?.let { intent ->
            findRealPath(intent.data!!) { _, fullPath, _, _ ->
                path = fullPath
                Log.d("TAG", "handleIntent: $fullPath")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = PermissionDialog(this)
        // A granted storage permission starts the flow at once. On Android R and above, the user
        // is sent to the all-files access screen and the result returns through
        // permissionLauncher. Below R, the media permission check runs, and only a grant starts
        // the flow.
        dialog.setListener {
            val callback: (Boolean) -> Unit = { isGranted ->
                if (isGranted) {
                    startSplashFlow()
                }
            }
            if (hasStoragePermission()) {
                callback(true)
            } else if (isRPlus()) {
                // All-files access is granted from the system settings screen
                isAskingPermission = true
                try {
                    val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.data = Uri.parse("package:$packageName")
                    permissionLauncher.launch(intent)
                } catch (e: Exception) {
                    // If the per-app settings screen cannot be opened, the error is shown and the
                    // general all-files access screen is launched instead.
                    showErrorToast(e)
                    val intent = Intent()
                    intent.action = "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"
                    permissionLauncher.launch(intent)
                }
            } else {
                checkMediaPermission(callback)
            }
        }
        // Without data in the launch intent, no permission check, timer or navigation is started.
        if (intent != null && intent.data != null) {
            launchIntent = intent
            checkStoragePermission()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
    }

    override fun onPause() {
        super.onPause()
        // The cancelled job stays in waitJob so that onResume can tell the timer needs restarting.
        waitJob?.cancel(null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request code 100 clears the flag and rechecks the permission, the same as a return from
        // the settings screen.
        if (requestCode == 100) {
            isAskingPermission = false
            checkStoragePermission()
        }
    }

    override fun onResume() {
        super.onResume()
        isDestroyed = false
        // An ad that loaded while the activity was paused is shown on return. Otherwise, a timer
        // cancelled in onPause restarts with the full 6 s delay, even if it was a 2 s wait.
        if (interstitialAd != null) {
            navigateToViewer()
        } else if (waitJob != null) {
            if (waitJob!!.isCancelled) {
                scheduleNavigation(splashDelay)
            }
        }
    }

    /**
     * Waits [delayMillis], then moves on via [navigateToViewer].
     */
    private fun scheduleNavigation(delayMillis: Long) {
        waitJob = lifecycleScope.launch {
            delay(delayMillis)
            navigateToViewer()
        }
    }

}
