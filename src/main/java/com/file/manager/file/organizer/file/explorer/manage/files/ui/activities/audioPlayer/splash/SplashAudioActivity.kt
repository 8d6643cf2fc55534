/*
 * Opens an audio file handed to the app as a data URI, once storage access is in place, by
 * queueing it as the only track and starting SimplePlayerActivity. Access is checked in a loop:
 * the settings-screen result and the permission result (request 100) both go back to
 * requestStorageAccess, which either starts the splash flow or shows the dialog again. The splash
 * flow runs a timer job while an interstitial may load, and whichever finishes first reaches
 * navigateToNextScreen. A held ad is shown first; its dismissal clears the field and calls
 * navigateToNextScreen again, which then opens the player and finishes.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.splash

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.ads.SplashAd
import app.config.MediaConfig
import app.listeners3.PermissionDialog
import filelist.FileListViewModel
import com.bumptech.glide.sharedPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadSplashInterstitial
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseViewBindingActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.findAudio
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.findRealPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hasStoragePermission
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isNetworkConnected
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.logError
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.logMessage
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showMessage
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySplashAudioBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SplashAudioActivity : BaseViewBindingActivity<ActivitySplashAudioBinding>(ActivitySplashAudioBinding::inflate) {


    private lateinit var dialog: PermissionDialog
    private var launchIntent: Intent? = null
    private val playerController: FileListViewModel by inject()
    private var selectedPath: String = ""
    /**
     * Full wait used when an ad is requested, and again when onResume restarts a wait that onPause
     * cancelled.
     */
    private val splashDelayMillis: Long = 6000L
    private var waitJob: Job? = null
    /**
     * Checked in the ad-load callback so an ad arriving after onDestroy is neither stored nor
     * shown; onResume sets it back to false.
     */
    private var isDestroyed = false

    /**
     * Set while the all-files access screen is open for this splash; the permission result clears it.
     */
    private var isWaitingForSettings = false

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is not read: requestStorageAccess checks access again and shows the dialog
        // again if it is still missing.
        if (requestCode == 100) {
            isWaitingForSettings = false
            requestStorageAccess()
        }
    }


    /**
     * Non-null from ad load until dismissal or failure; while set, navigateToNextScreen shows the
     * ad instead of opening the player.
     */
    private var interstitialAd: SplashAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = PermissionDialog(this)
        // The dialog callback picks one route: access already present goes straight to the splash
        // flow, MediaConfig's manage-storage case opens the all-files settings screen, and any
        // other case uses the runtime permission request.
        dialog.setCallback {
            val callback: (Boolean) -> Unit = { granted ->
                if (granted) {
                    startSplashFlow()
                }
            }
            if (hasStorageAccess()) {
                callback(true)
            } else {
                if (MediaConfig.isManageStorageRequired()) {
                    isWaitingForSettings = true
                    // The package-specific settings intent is tried first; if launching it throws,
                    // the general all-files access screen is opened without a package URI.
                    try {
                        val intent =
                            Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                        intent.addCategory("android.intent.category.DEFAULT")
                        intent.data = Uri.parse("package:$packageName")
                        settingsLauncher.launch(intent)
                    } catch (e: Exception) {
                        logError(e)
                        val intent = Intent()
                        intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                        settingsLauncher.launch(intent)
                    }
                } else {
                    requestStoragePermission(callback)
                }
            }
        }
        // Only a launch with a data URI starts anything; without one, no dialog, timer or ad
        // request is ever started.
        if (intent?.data != null) {
            launchIntent = intent
            requestStorageAccess()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
    }

    override fun onPause() {
        super.onPause()
        // Stops the timer from navigating while the activity is in the background; onResume starts
        // a fresh full wait.
        waitJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        isDestroyed = false
        // When an ad is still held on resume, navigating again calls its show.
        if (interstitialAd != null) {
            navigateToNextScreen()
        } else {
            // Restarts the full splash wait when onPause cancelled it
            if (waitJob?.isCancelled == true) waitForDelay(splashDelayMillis)
        }
    }

    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            requestStorageAccess()
        }

    private fun requestStorageAccess() {
        if (hasStorageAccess()) {
            startSplashFlow()
        } else {
            dialog.show()
        }
    }

    private fun startSplashFlow() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        // launchIntent is only set when its data is non-null, which the !! relies on; the callback
        // fills selectedPath used later by findAudio.
        launchIntent?.let { startIntent ->
            findRealPath(this, startIntent.data!!) { _, path, _, _ ->
                selectedPath = path
                Log.d("TAG", "handleIntent: $path")
            }
        }
        // Example: online with is_consent_done true gives an ad request plus a 6000 ms wait;
        // offline gives no ad and a 2000 ms wait.
        if (this.isNetworkConnected() && sharedPreferences.getBoolean("is_consent_done", false)) {

            loadSplashInterstitial(this, getString(R.string.intent_splash_int), { ad ->
                this.logMessage("Splash int request received")
                // A loaded ad cancels the timer so both cannot navigate. On failure only the field
                // is cleared, and the running timer still opens the player.
                if (!isDestroyed) {
                    interstitialAd = ad
                    waitJob?.cancel()
                    waitJob = null
                    navigateToNextScreen()
                }
            }, onAdDismiss = {
                interstitialAd = null
                navigateToNextScreen()
            }, onAdFailed = {
                interstitialAd = null
            })
            waitForDelay(splashDelayMillis)
        } else {
            waitForDelay(2000)
        }

    }

    private fun navigateToNextScreen() {
        // Cancelling here keeps a pending timer from calling this method a second time.
        waitJob?.cancel()
        waitJob = null
        if (interstitialAd != null) {
            interstitialAd?.show(this)
        } else {
            val newIntent = Intent(this, SimplePlayerActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("isFromSplash", true)
            }
            // The shared queue is cleared and set to just this track at position 0 before the
            // player starts. If no track is found, a message is shown instead, and finish runs in
            // both cases.
            var song = findAudio(this, selectedPath)
            Log.d("TAG", "navigateToNextScreen: $song")
            if (song != null) {
                playerController.state.audios.clear()
                playerController.setQueue(arrayListOf(song))
                playerController.position = 0
                startActivity(newIntent)
            } else {
                showMessage(0, this, "Audio not found")
            }
            finish()
        }
    }

    private fun hasStorageAccess(): Boolean = hasStoragePermission()

    /**
     * Asks for the storage permission (request 100, answered in onRequestPermissionsResult);
     * [callback] gets true at once when it is already granted.
     */
    private fun requestStoragePermission(callback: (Boolean) -> Unit) {
        if (hasStorageAccess()) {
            callback(true)
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                100
            )
        }
    }

    private fun waitForDelay(delay: Long) {
        // Each call cancels and replaces the previous job, so only one wait runs at a time.
        waitJob?.cancel()
        // The job runs in lifecycleScope, so it is also cancelled when the activity is destroyed.
        waitJob = lifecycleScope.launch {
            delay(delay)
            navigateToNextScreen()
        }
    }

}
