/*
 * Opens a video passed in by another app's intent. When the launching intent carries a data Uri,
 * it checks all-files access, asks for it through PermissionDialog, then starts a splash ad load
 * alongside a timer. The timer, an ad load, an ad failure and an ad close all end in
 * openNextScreen, which shows a held ad or starts VideoPlayerActivity and finishes. waitJob and
 * loadedAd are the shared state; onPause and onResume cancel and restart the timer.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.sharedPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadSplashAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseViewBindingActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.findRealPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isConnected
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.logError
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.logEvent
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityVideoSplashBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import ads.SplashAd
import app.listeners3.PermissionDialog
import app.config.MediaConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.videodocs.checkStoragePermission
import app.ui.videodocs.hasAllFilesAccess

@SuppressLint("CustomSplashScreen")
class VideoSplashActivity :BaseViewBindingActivity<ActivityVideoSplashBinding>(ActivityVideoSplashBinding::inflate) {

    companion object { const val ZERO_VALUE = 0 }

    /**
     * Longest wait for an ad, in milliseconds, used when consent is recorded and again on resume;
     * other cases wait 2000 ms.
     */
    private val adTimeout: Long = 6_000
    /**
     * Ad callbacks check this so that a late load or failure does not navigate after onDestroy.
     */
    private var isDestroyed = false
    /**
     * Set only between a successful load and the ad's onShow callback; while set, openNextScreen
     * shows the ad instead of navigating.
     */
    private var loadedAd: SplashAd? = null
    /**
     * Null after openNextScreen runs, but only cancelled after onPause, which lets onResume tell
     * the two apart.
     */
    private var waitJob: Job? = null
    /**
     * Set only when the intent has a data Uri, so findRealPath can rely on it.
     */
    private var launchIntent: Intent? = null

    private var videoPath = ""

    private lateinit var dialog : PermissionDialog

    /** Set while the user is away on the all-files access screen. */
    var isNavigatingToSettings = false

    /** The settings round trip flag, under the name the activity-result callback uses. */
    var awaitingResult: Boolean
        get() = isNavigatingToSettings
        set(value) {
            isNavigatingToSettings = value
        }

    // Returning from the all-files-access settings screen re-checks the permission
    private val manageStorageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            isNavigatingToSettings = false
            requestStoragePermissionOrStart()
        }

    /**
     * Runs after onCreate and after each return from settings or a permission request, so the
     * dialog reappears until access is granted.
     */
    private fun requestStoragePermissionOrStart() {

            if (!hasAllFilesAccess()) {
                dialog.show()
            } else {
                loadAdsAndHandleIntent()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dialog = PermissionDialog(this)

        // On R and above this opens this app's all-files settings screen, and falls back to the
        // general screen if that launch throws. Below R it requests the runtime permission, and
        // only a grant continues.
        dialog.listener = {

            if (hasAllFilesAccess()){
                loadAdsAndHandleIntent()
            }else{
                if (MediaConfig.isAndroidROrAbove()) {
                    isNavigatingToSettings = true
                    try {
                        manageStorageLauncher.launch(
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                                addCategory(Intent.CATEGORY_DEFAULT)
                                data = Uri.parse("package:$packageName")
                            }
                        )
                    } catch (e: Exception) {
                        logError(e)
                        manageStorageLauncher.launch(
                            Intent().apply {
                                action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                            }
                        )
                    }
                        } else
                            checkStoragePermission{ granted ->
                                if (granted){
                                    loadAdsAndHandleIntent()
                                }
                            }

                        }


        }



            // An intent without data schedules nothing, so the activity stays on its layout.
            getIntent()?.let { intent ->
                if (intent.data != null){
                    launchIntent = intent
                    requestStoragePermissionOrStart()
                }
            }

        }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 100 is re-checked the same way as a return from settings.
        if (requestCode == 100) {
            isNavigatingToSettings = false
            requestStoragePermissionOrStart()
        }
    }

    /**
     * With network and recorded consent, the ad gets adTimeout to load. Otherwise only the 2000 ms
     * timer runs.
     */
    private fun loadAdsAndHandleIntent() {

        if (dialog.isShowing)
            dialog.dismiss()

        if (isConnected(this)) {
            if (sharedPreferences.getBoolean("is_consent_done", false)) {

                loadSplashAd(this, getString(R.string.intent_splash_int),
                    onAdLoaded = {
                        logEvent("Splash int request received")
                        if (!isDestroyed){
                            loadedAd = it
                            // The ad wins the race, so the timer is cancelled before it can
                            // navigate a second time.
                            waitJob?.cancel()
                            waitJob = null
                            openNextScreen()
                        }
                    }, onShow = {
                        // Runs when the ad is closed or fails to show: the player opens once.
                        loadedAd = null
                        if (!isFinishing) openNextScreen()
                    }, onFailed = {
                        if (!isDestroyed && !isFinishing) {
                            loadedAd = null
                            openNextScreen()
                        }
                    })
                waitThenProceed(adTimeout)
            } else {
                waitThenProceed(2000)
            }
        } else {
            waitThenProceed(2000)
        }

        if (launchIntent != null){
            // The Uri is not null here because launchIntent is set only when data is present.
            findRealPath(launchIntent?.data!!){_,path,_,_ ->
                this.videoPath = path
                Log.d("TAG", "handleIntent: "+path)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
    }

    override fun onPause() {
        super.onPause()
        // Stops navigation while hidden; onResume sees the cancelled job and restarts it.
        waitJob?.cancel()
    }

    private fun waitThenProceed(delay: Long) {
        waitJob = lifecycleScope.launch {
            delay(delay)
            openNextScreen()
        }
    }

    /**
     * Both the timer and the ad callbacks end here. A loaded ad is shown instead of navigating,
     * and its onShow, run when the ad is closed, clears loadedAd and opens the player.
     */
    fun openNextScreen() {
        // Whichever caller arrives first stops the timer from firing later.
        waitJob?.cancel()
        waitJob = null
        loadedAd?.let {
            it.show(this)
        } ?: run {
            val intent = Intent(this,VideoPlayerActivity::class.java)
            intent.putExtra("video_extra",videoPath)
            intent.putExtra("isFromSplash",true)
            startActivity(intent)
            // Finishing takes the splash off the back stack, so Back from the player does not
            // return here.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        isDestroyed = false

        when{
            // loadedAd is still set if onShow has not cleared it, so the ad is shown when the
            // activity returns to the foreground.
            loadedAd != null -> {
                openNextScreen()
            }
            // After onPause cancels the wait, the job reports isCancelled, so this branch restarts
            // the timer for a wait that was cut short.
            waitJob?.isCancelled == true -> waitThenProceed(adTimeout)
        }

    }

}
