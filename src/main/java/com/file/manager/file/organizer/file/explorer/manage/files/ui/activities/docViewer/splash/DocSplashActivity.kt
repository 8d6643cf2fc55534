/*
 * Shows a splash screen for a document opened from another app, makes sure all-files storage
 * access is granted, then may show a splash ad before passing the document's resolved path to
 * DocViewerActivity. onCreate starts the flow only when the incoming intent carries data.
 * checkPermissionAndStart either shows the permission dialog or calls startSplashFlow.
 * startSplashFlow keeps a fallback timer in waitJob and, when online with consent stored, requests
 * an ad whose arrival cancels that timer. openDocViewer is the only place the viewer is launched,
 * and onPause and onResume cancel, restart or replay that step.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadSplashAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseViewBindingActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.findRealPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isConnected
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.logException
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.logMessage
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityDocSplashBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.bumptech.glide.c_2
import app.listeners3.PermissionDialog
import app.config.MediaConfig
import app.ads.SplashAd
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.videodocs.hasAllFilesPermission
import app.ui.videodocs.requestStoragePermission

@SuppressLint("CustomSplashScreen")
class DocSplashActivity :
    BaseViewBindingActivity<ActivityDocSplashBinding>(ActivityDocSplashBinding::inflate) {
    /**
     * Fallback wait in milliseconds when an ad is requested; the paths that request no ad wait
     * 2000 ms instead.
     */
    private val splashDelay = 6000L

    /**
     * Filled by the findRealPath callback; if the timer fires before that callback, the viewer
     * receives the initial value.
     */
    var documentPath = ""

    /**
     * Stops the ad callback from opening the viewer after destruction; onResume clears it again.
     */
    private var isDestroyed = false

    private var waitJob: Job? = null

    private var loadedAd: SplashAd? = null

    var launchIntent: Intent? = null

    /** Set while the user is away on the all-files access screen. */
    var isWaitingForPermission = false

    private lateinit var loadingDialog: PermissionDialog
    /**
     * On return from the settings screen the permission is checked again, so a denial shows the
     * dialog once more.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        checkPermissionAndStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadingDialog = PermissionDialog(this)

        // On Android R and above this sends the user to the all-files access settings, and the
        // result comes back through settingsLauncher; older versions use a runtime request that
        // calls whenPermissionDone.
        loadingDialog.listener = {
            val whenPermissionDone: (Boolean) -> Unit = {
                if (it) {
                    // Permission granted - start flow
                    startSplashFlow()
                }
            }
            if (hasAllFilesPermission()) {
                whenPermissionDone.invoke(true)
            } else {
                if (MediaConfig.isAndroidROrAbove()) {
                    isWaitingForPermission = true
                    // The per-package settings screen is tried first; if launching it throws, the
                    // general all-files access screen is opened instead.
                    try {
                        val intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                                addCategory(Intent.CATEGORY_DEFAULT)
                                data = Uri.parse("package:$packageName")
                            }
                        settingsLauncher.launch(intent)
                    } catch (e: Exception) {
                        logException(e = e)
                        val intent = Intent().apply {
                            action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                        }
                        settingsLauncher.launch(intent)
                    }
                } else {
                    requestStoragePermission(whenPermissionDone)
                }
            }
        }


        val incomingIntent = intent
        // Without data no flow starts, so the activity stays on the splash screen.
        if (incomingIntent != null && incomingIntent.data != null) {
            launchIntent = incomingIntent

            checkPermissionAndStart()
        }
    }

    fun checkPermissionAndStart() {
        if (!hasAllFilesPermission()) {
            // Permission not present -> show dialog
            loadingDialog.show()
        } else {
            // Permission granted
            startSplashFlow()
        }
    }


    fun startSplashFlow() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        if (isConnected(this)) {
            // An ad is requested only when a connection exists and the stored consent flag is
            // true.
            if (c_2.b0.getBoolean("is_consent_done", false)) {
                loadSplashAd(this,
                    getString(R.string.intent_splash_int),
                    onAdComplete = {
                        logMessage(msg = "Splash int request received")
                        if (!isDestroyed) {
                            loadedAd = it
                            // Cancelling the timer here keeps the viewer from being opened a
                            // second time when it fires.
                            waitJob?.cancel()
                            waitJob = null

                            openDocViewer()
                        }
                    },
                    onOkayClicked = {
                        loadedAd = null
                        openDocViewer()
                    },
                    onCancelClicked = {
                        loadedAd = null
                    })
                // The timer starts after the request, and whichever comes first, the ad or the
                // timeout, calls openDocViewer.
                scheduleWait(splashDelay)
            } else {
                scheduleWait(2000)
            }
        } else {
            scheduleWait(2000)
        }

        // The `!!` holds because onCreate sets launchIntent only when its data is non-null.
        launchIntent?.let { launch ->
            findRealPath(this, launch.data!!) { _, path, _, _ ->
                documentPath = path
                Log.d("TAG", "handleIntent: $path")
            }
        }
    }


    private fun scheduleWait(time: Long) {
        waitJob = lifecycleScope.launch {
            delay(time)
            openDocViewer()
        }
    }

    private fun openDocViewer() {
        waitJob?.cancel()
        waitJob = null
        // With an ad loaded, only the ad is shown; onOkayClicked then clears loadedAd and calls
        // back here to launch the viewer.
        loadedAd?.let {
            it.show(this)
        } ?: run {
            val intent = Intent(this, DocViewerActivity::class.java)
            intent.putExtra("path", documentPath)
            intent.putExtra("isFromSplash", true)
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
    }

    override fun onPause() {
        super.onPause()
        // The cancelled job stays in waitJob, so onResume can see isCancelled and restart the
        // wait.
        waitJob?.cancel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 is handled; the permission is then checked again, which shows the
        // dialog or starts the flow.
        if (requestCode == 100) {
            isWaitingForPermission = false
            checkPermissionAndStart()
        }
    }

    override fun onResume() {
        super.onResume()
        isDestroyed = false
        // An ad that loaded while the screen was paused is shown on return. On the first resume
        // waitJob is still null, so neither branch runs.
        if (loadedAd != null) {
            openDocViewer()
        } else if (waitJob?.isCancelled == true) {
            // Start the wait again if onPause cancelled the previous one
            scheduleWait(splashDelay)
        }
    }
}
