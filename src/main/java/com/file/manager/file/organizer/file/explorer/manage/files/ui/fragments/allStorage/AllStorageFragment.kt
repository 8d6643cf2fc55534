/*
 * Shows a storage overview screen with rows for internal storage, external storage, a safe folder,
 * Dropbox and Google Drive, plus a native ad card. A Google Drive click starts sign-in through
 * signInLauncher. The result goes through onSignInResult and handleSignInResult, which save the
 * email and navigate to the Drive screen. onResume completes a pending Dropbox login, refreshes
 * the Dropbox email in the background and keeps the stored user-id in step with the current
 * credential. Storage sizes come from shared view model observers that are registered after a
 * short delay. The ad is requested once per fragment instance and rebound from nativeAd whenever
 * the view is recreated.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.allStorage

import adview.MediaViewHierarchyListener
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.d
import com.dropbox.core.android.AuthActivity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadNativeAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.canLoadAds
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hasExternalStorage
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.settingsPrefs
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.binding.HomeAdCardBinding
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropboxOAuthUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dropbox.result.AccountSuccess
import app.dropbox.result.NullPointerResult
import util.formatTotalSize
import util.formatUsedSize

class AllStorageFragment :
    BaseFragment<HomeAdCardBinding>() {
    /**
     * Set in initView from the last signed-in account, which is read on the IO dispatcher; it
     * stays null until then, or when no account is signed in.
     */
    var googleAccount: GoogleSignInAccount? = null

    /**
     * Registered in a property initializer so it exists before the fragment is created, as
     * registerForActivityResult requires; GoogleSignInIntentAction launches it with the sign-in
     * intent.
     */
    val signInLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result -> onSignInResult(result) }

    /**
     * Lives with the fragment instance rather than the view, so returning to this screen with a
     * new view does not request a second ad.
     */
    var viewCreatedOnce = false
    /**
     * Keeps the last loaded ad so initView can bind it into a recreated view; hideNativeAd and
     * showNativeAd do nothing while it is null.
     */
    var nativeAd: NativeAd? = null

    /**
     * A non-OK result code, a missing intent and a failed account task all end in the same
     * failed-login toast; only a successful task reaches handleSignInResult.
     */
    fun onSignInResult(result: ActivityResult) {
        Log.i("TAG1232", "result: ${result.data?.data}")
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                GoogleSignIn.getSignedInAccountFromIntent(intent)
                    .addOnSuccessListener { account ->
                        handleSignInResult(account)
                    }
                    .addOnFailureListener { _ ->
                        showToast(getString(R.string.failed_to_login))
                    }
            } ?: run {
                showToast(getString(R.string.failed_to_login))
            }
        } else {
            showToast(getString(R.string.failed_to_login))
        }
    }

    /**
     * Saves the email to settings prefs and shows it on the row before navigating, so the email is
     * already stored when the Drive screen opens.
     */
    private fun handleSignInResult(account: GoogleSignInAccount) {
        // Successfully signed in
        globalContext.settingsPrefs().setGoogleAccount("${account.email}")
        Log.i("googleDrivePreference", "handleSignInResult: ${globalContext.settingsPrefs().getGoogleAccount()}")
        binding.googleDrive.setSubTitle("${account.email}")

        navigateTo(R.id.mainFragment, R.id.action_allStorageFragment_to_googleDriveFragment)

    }

    /**
     * The Dropbox and Google Drive clicks each build a fresh action object bound to this fragment
     * and invoke it at once.
     */
    override fun onLoadData() {

       binding.safeFolder.setOnClickListener {
           //click safe Folder
       }
       binding.dropBox.setOnClickListener {
           //click drop box
           DropboxRowClick(this).invoke()
       }
       binding.internalStorage.setOnClickListener {
           //click internal Storage
       }
       binding.externalStorage.setOnClickListener {
           //click external storage
       }
       binding.googleDrive.setOnClickListener {
           // click google drive
           GoogleSignInIntentAction(this).invoke()
       }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeAdCardBinding {
        return HomeAdCardBinding.inflate(inflater, container, false)
    }

    /**
     * Observer registration waits 550 ms after view creation; runIfAlive then guards against the
     * view being gone by the end of the wait.
     */
    override fun onPostViewCreated() {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(550)
            runIfAlive {
                sharedViewModel.internalStorageDetails.observe(viewLifecycleOwner) { list ->
                    if (list!!.isNotEmpty()) {
                        // Index 2 is formatted as the used size and index 0 as the total, so the
                        // list needs at least three entries or list[2] throws here.
                        binding.internalStorage.setSubTitle(
                            formatUsedSize(list[2]) + "/" + formatTotalSize(list[0]),
                        )
                    }
                }
                sharedViewModel.sdCardStorageDetails.observe(viewLifecycleOwner) { list ->
                    if (list!!.isNotEmpty()) {
                        d.c(binding.externalStorage, !globalContext.hasExternalStorage())
                        // A non-empty list shorter than three entries makes list[2] throw, which
                        // the catch below handles instead of crashing the observer.
                        try {
                            binding.externalStorage.setSubTitle(
                                formatUsedSize(list[2]) + " / " + formatTotalSize(list[0]) + " ",
                            )
                        } catch (e: IndexOutOfBoundsException) {
                            binding.externalStorage.setSubTitle("130 / 7.7 GB")
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on each view creation. It sets the Dropbox subtitle from the saved email, applies the
     * safe folder preference (default true), requests the ad once, rebinds any cached ad and
     * refreshes the Google subtitle.
     */
    override fun initView(saveInstanceState: Bundle?) {
        onProgressSubTitle(diComponent.appPreferences().getDropboxEmail())
        d.e(
            binding.safeFolder,
            globalContext.settingsPrefs()
                .preferences()
                .getBoolean("show_hide_safe_folder", true),
        )

        // The native ad is requested only once per fragment instance
        if (!viewCreatedOnce) {
            viewCreatedOnce = true
            val fragmentActivity = activity
            if (fragmentActivity != null && fragmentActivity.canLoadAds()) {
                // The load starts from an IO coroutine, and the activity is read again inside it
                // because the fragment may have detached after the earlier check.
                lifecycleScope.launch(Dispatchers.IO) {
                    val currentActivity = this@AllStorageFragment.activity
                    if (currentActivity != null) {
                        currentActivity.loadNativeAd(
                            getString(R.string.storage_native),
                        ) { loadedNativeAd ->
                            nativeAd = loadedNativeAd
                            // The callback binds straight into the current binding, so the view
                            // must still exist when the ad arrives.
                            bindNativeAd(loadedNativeAd!!)
                        }
                    }
                }
            }
        }

        // On a recreated view the cached ad is bound here; on the first pass nativeAd is still
        // null unless the load has already finished.
        nativeAd?.let { bindNativeAd(it) }

        lifecycleScope.launch(Dispatchers.IO) {
            // The saved account is read off the main thread. Only the view update switches back
            // to Main.
            googleAccount = GoogleSignIn.getLastSignedInAccount(globalContext)
            withContext(Dispatchers.Main) {
                googleAccount?.let { binding.googleDrive.setSubTitle("${it.email}") }
            }
        }
    }

    /**
     * hideNativeAd and showNativeAd both return early when no ad exists, so the ad view's
     * visibility changes only after an ad has loaded.
     */
    fun hideNativeAd() {
        if (nativeAd == null) return

        runIfAlive {
            d.b(binding.nativeAdView)
        }
    }

    fun showNativeAd() {
        if (nativeAd == null) {
            return
        }

        runIfAlive {
            d.d(binding.nativeAdView)
        }
    }

    /**
     * Assigns each asset view to the NativeAdView before setNativeAd so the SDK tracks the views
     * actually shown. The body, icon and call to action are hidden when null, and the headline is
     * always written.
     */
    fun bindNativeAd(ad: NativeAd) {
        val binding = binding
        val adView = binding.nativeAdView

        adView.headlineView = binding.txtAdTitle
        adView.bodyView = binding.txtAdDescription
        adView.callToActionView = binding.btnCallAction
        adView.iconView = binding.ivAdImg
        adView.mediaView = binding.mediaView

        binding.txtAdTitle.text = ad.headline
        adView.mediaView?.setOnHierarchyChangeListener(MediaViewHierarchyListener(0))
        if (ad.body == null) {
            binding.txtAdDescription.isVisible = false
        } else {
            binding.txtAdDescription.isVisible = true
            binding.txtAdDescription.text = ad.body
        }

        val icon = ad.icon

        if (icon == null) {
            binding.iconCard.isVisible = false
        } else {
            binding.iconCard.isVisible = true
            binding.ivAdImg.setImageDrawable(icon.drawable)
        }

        if (ad.callToAction == null) {
            binding.btnCallAction.isVisible = false
        } else {
            binding.btnCallAction.isVisible = true
            binding.btnCallAction.text = ad.callToAction
            adView.callToActionView = binding.btnCallAction
        }

        // Runs only after every asset view is assigned and filled, so the registered views match
        // the displayed content.
        adView.setNativeAd(ad)
        d.d(adView)
    }

    /**
     * Updates only while the fragment is added, not being removed and visible; a null value shows
     * the not-synced text instead.
     */
    fun onProgressSubTitle(value: String?) {
        if (isAdded && !isRemoving && isVisible) {
            DropboxSyncStatus.text = value ?: getString(R.string.not_sync)
            binding.dropBox.setSubTitle(value ?: getString(R.string.not_sync))
        }
    }

    override fun onBackPressed() {
    }

    /**
     * Completes a Dropbox login started from the Dropbox row. The awaiting flag is cleared before
     * the credential is checked, so a later resume does not handle the same login again. A
     * returned credential is stored before navigating to the Dropbox screen.
     */
    override fun onResume() {
        super.onResume()
        // Store the credential returned by a finished Dropbox login
        val oauthState = diComponent.dropboxManager().oauth.oauthState

        if (oauthState.isAwaitingResult) {
            val credential = DropboxOAuthUtil.getCredential()
            oauthState.isAwaitingResult = false
            if (credential != null) {
                oauthState.credentialStore.storeCredential(credential)
                navigateTo(R.id.mainFragment, R.id.action_homeFragment_to_dropBoxFragment)
            }
        }

        // The account refresh needs both a stored credential and a network connection. A
        // successful fetch saves the email under dropbox_email and shows it on Main;
        // NullPointerResult logs the error and shows a toast.
        if (diComponent.dropboxManager().oauth.credentialStore.getLocalCredential() != null &&
            mainActivity.networkManager().isConnected()
        ) {
            lifecycleScope.launch(Dispatchers.IO) {
                when (val result = diComponent.dropboxManager().accountRepository().fetchAccount()) {
                    is NullPointerResult -> {
                        Log.e(
                            javaClass
                                .simpleName,
                            "Failed to get account details.",
                            result.e,
                        )
                        showToast("Error getting account info!")
                    }

                    is AccountSuccess -> {
                        val preferences = diComponent.appPreferences()
                        val email = result.account.email
                        preferences.sharedPreferences.edit().putString("dropbox_email", email).apply()
                        withContext(Dispatchers.Main) {
                            onProgressSubTitle(result.account.email)
                        }
                    }

                    else -> Unit
                }
            }
        }

        // The UID is null when no Dropbox credential exists. Otherwise it is read from
        // AuthActivity.result, which must be non-null whenever a credential exists.
        val dropBoxUid =
            if (DropboxOAuthUtil.getCredential() == null) {
                null
            } else {
                AuthActivity.result!!.getStringExtra("UID")
            }
        val uid = diComponent.appPreferences().sharedPreferences.getString("user-id", null)
        // Writes user-id only when it differs. With no credential the null UID is written, which
        // removes a previously stored id from SharedPreferences.
        if (dropBoxUid != uid) {
            diComponent.appPreferences().sharedPreferences.edit().putString("user-id", dropBoxUid).apply()
        }
    }

    companion object {
        /** The sign-in launcher's result, handed on by the listener registered for it. */
        @JvmStatic
        fun onSignInResult(fragment: AllStorageFragment, result: ActivityResult) = fragment.onSignInResult(result)
    }
}
