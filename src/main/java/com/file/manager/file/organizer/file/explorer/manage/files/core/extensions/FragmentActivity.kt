/*
 * Keeps fragment callbacks from running after the screen is gone, and puts the safe folder behind
 * a biometric check. runIfAlive holds the one liveness test. runOnActivity and overInterAds both
 * go through it, and runOnActivity runs it inside a task posted to the main thread, so the test
 * happens when the task runs. activityScope only checks that the fragment is added, then launches
 * in the activity's lifecycle scope. The @JvmName forms give Java callers the same calls as plain
 * static functions.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import android.app.Activity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [callback] with the fragment's activity, but only while the fragment is alive: added to an
 * activity that is neither finishing nor destroyed, and not being removed. Otherwise nothing runs.
 */
fun Fragment.runIfAlive(callback: (Activity) -> Unit) {
    // A fragment with no activity returns here, before the other checks run.
    val activity = activity ?: return
    if (isAdded && !isRemoving && !isDetached && !activity.isFinishing && !activity.isDestroyed) {
        callback(activity)
    }
}

@JvmName("runIfAliveOf")
fun runIfAlive(fragment: Fragment, callback: (Activity) -> Unit) = fragment.runIfAlive(callback)

/** Runs [callback] on the main thread with the activity while the fragment is alive. */
fun Fragment.runOnActivity(callback: (Activity) -> Unit) {
    val activity = activity ?: return
    // The liveness test runs inside the posted task, not before posting, so a fragment removed
    // while the task waits is skipped.
    activity.runOnUiThread { runIfAlive(callback) }
}

/** Starts [block] on the main thread in the scope of the fragment's activity while the fragment is alive. */
fun Fragment.activityScope(block: suspend CoroutineScope.() -> Unit): Job? {
    val activity = activity ?: return null
    if (!isAdded) return null
    // The job belongs to the activity's lifecycle scope, so it keeps running when only the
    // fragment is removed; callers get it back if they need to cancel it.
    return activity.lifecycleScope.launch(Dispatchers.Main, block = block)
}

/** Runs [block] while the fragment is alive (screens call it around actions that may follow an ad). */
fun Fragment.overInterAds(block: () -> Unit) = runIfAlive { block() }

/**
 * Asks for the fingerprint (or another strong biometric) when the user switched fingerprint
 * unlock on and the device can check one; runs [onSuccess] once it is recognised.
 */
fun FragmentActivity.fingerPrintAuthentication(onSuccess: () -> Unit) {
    // When the preference is off, or when no strong biometric is usable below, this returns
    // without calling onSuccess, so the caller's action does not run.
    if (!config.prefs.getBoolean("fingerprint_lock", false)) return
    val authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG
    if (BiometricManager.from(this).canAuthenticate(authenticators) != BiometricManager.BIOMETRIC_SUCCESS) return
    val prompt = BiometricPrompt(
        this,
        ContextCompat.getMainExecutor(this),
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // Only success is handled; a failed match, an error or a press on Cancel leaves
                // onSuccess uncalled.
                onSuccess()
            }
        }
    )
    val info = BiometricPrompt.PromptInfo.Builder()
        .setTitle(getString(R.string.safe_folder))
        .setNegativeButtonText(getString(R.string.cancel))
        .setAllowedAuthenticators(authenticators)
        .build()
    prompt.authenticate(info)
}

@JvmName("fingerPrintAuthenticationOf")
fun fingerPrintAuthentication(activity: FragmentActivity, onSuccess: () -> Unit) =
    activity.fingerPrintAuthentication(onSuccess)
