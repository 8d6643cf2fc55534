/*
 * Routes three callback roles through one class: the action code picks the behaviour, and target
 * is cast to whatever that code expects, which is a GoogleDriveFragment on most paths and a
 * Ref.IntRef for unlisted failure codes. Failures are reported as fragment toasts, and codes 0, 2
 * and 3 also hide the progress indicator. A sign-in activity result becomes a Google sign-in task
 * whose success goes to SignInResultHandler on the main thread. Toolbar clicks check connectivity
 * first, and logout builds a second instance with code 6 to report sign-out failures.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import auth.DriveSignInClient
import callbacks.SignInFailureListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskExecutors
import kotlin.jvm.internal.Ref
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive.SignInResultHandler as HandleSignInResultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive.LogoutHandler as LogoutCallback

/**
 * Nothing checks that target suits action; a mismatched pair fails only when the callback fires,
 * with a ClassCastException from the cast.
 */
class GoogleDriveCallback(
    val action: Int,
    val target: Any
) : OnFailureListener, ActivityResultCallback<ActivityResult>, Toolbar.OnMenuItemClickListener {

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

    override fun onActivityResult(result: ActivityResult) {
        val fragment = target as GoogleDriveFragment
        // -1 is Activity.RESULT_OK; a cancelled result or a null data Intent both fall through to
        // the failed-login toast.
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                val callback = HandleSignInResultCallback(fragment)
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback)
                task.addOnFailureListener(SignInFailureListener())
                // Returning here keeps the failed-login toast from showing while the task is
                // pending; a later failure goes to SignInFailureListener instead.
                return
            }
        }
        fragment.showToast(fragment.getString(R.string.failed_to_login))
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as GoogleDriveFragment
        // Offline, every item, logout included, only redirects to the connect-internet screen.
        if (!fragment.mainActivity.networkHelper().isConnected()) {
            fragment.navigateTo(R.id.googleDriveFragment, R.id.connectInternetFragment)
        } else {
            when (item.itemId) {
                R.id.logout -> {
                    val activity = fragment.mainActivity
                    val options = GoogleSignInOptions.DEFAULT_SIGN_IN
                    // Preconditions.checkNotNull is called on the sign-in options before the
                    // client is built.
                    Preconditions.checkNotNull(options)
                    val signOutTask = DriveSignInClient(activity, options).signOut()
                    val callback = LogoutCallback(fragment)
                    signOutTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback)
                    signOutTask.addOnFailureListener(GoogleDriveCallback(6, fragment))
                }
                R.id.newFolder -> fragment.showCreateFolderDialog()
                R.id.refresh -> fragment.refreshFiles()
            }
        }
        // False is returned whichever branch ran, so the click is always reported as not consumed.
        return false
    }
}
