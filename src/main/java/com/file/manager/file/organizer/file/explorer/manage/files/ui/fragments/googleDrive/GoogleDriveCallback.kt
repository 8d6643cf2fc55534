package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import activityresult.ResultCallback
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.b3_2
import auth.DriveSignInClient
import callbacks.SignInFailureListener
import callbacks.SuccessListenerAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import common.Checks
import kotlin.jvm.internal.Ref
import signin.SignInUtils
import tasks.FailureListener
import tasks.MainExecutors

/**
 * Like the click listener, action selects the behaviour and fixes the type target must be cast to.
 */
class GoogleDriveCallback(
    val action: Int,
    val target: Any
) : FailureListener, ResultCallback, b3_2 {

    override fun onFailure(exception: Exception) {
        when (action) {
            0 -> {
                val fragment = target as GoogleDriveFragment
                fragment.hideProgress()
                fragment.showToast(exception.message.toString())
            }
            1 -> (target as GoogleDriveFragment).showToast("Error while creating folder: $exception")
            2 -> {
                val fragment = target as GoogleDriveFragment
                fragment.hideProgress()
                fragment.showToast(exception.message.toString())
            }
            3 -> {
                val fragment = target as GoogleDriveFragment
                fragment.hideProgress()
                fragment.showToast("Error while deleting file $exception")
            }
            6 -> {
                val message = exception.message
                (target as GoogleDriveFragment).showToast("Error while signing out: " + (message ?: "Unknown error"))
            }
            else -> (target as Ref.IntRef).element++
        }
    }

    override fun onResult(o: Any?) {
        val fragment = target as GoogleDriveFragment
        val result = o as ActivityResult
        // -1 is Activity.RESULT_OK; any other code, or an OK result with no data, ends at the
        // failed-login toast.
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                val task = SignInUtils.accountFromIntent(data)
                val callback = HandleSignInResultCallback(fragment)
                task.addOnSuccessListener(MainExecutors.mainThread, SuccessListenerAdapter(8, callback))
                task.addOnFailureListener(SignInFailureListener())
                // Returning here keeps the failure toast below from showing while sign-in is still
                // resolving.
                return
            }
        }
        fragment.showToast(fragment.getString(R.string.failed_to_login))
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as GoogleDriveFragment
        // With no network the user is sent to the connect screen and the menu item is not handled.
        if (!fragment.mainActivity.networkHelper().isConnected()) {
            fragment.navigateTo(R.id.googleDriveFragment, R.id.connectInternetFragment)
        } else {
            when (item.itemId) {
                R.id.logout -> {
                    val activity = fragment.mainActivity
                    val options = GoogleSignInOptions.Z
                    // Checks.checkNotNull is called on the sign-in options before the client is
                    // built.
                    Checks.checkNotNull(options)
                    val signOutTask = DriveSignInClient(activity, options).signOut()
                    val callback = LogoutCallback(fragment)
                    signOutTask.addOnSuccessListener(MainExecutors.mainThread, SuccessListenerAdapter(7, callback))
                    // Sign-out failures come back to action 6, which shows the message or "Unknown
                    // error".
                    signOutTask.addOnFailureListener(GoogleDriveCallback(6, fragment))
                }
                R.id.newFolder -> fragment.showCreateFolderDialog()
                R.id.refresh -> fragment.refreshFiles()
            }
        }
        // Returning false reports the click as not consumed, even when it was handled.
        return false
    }
}
