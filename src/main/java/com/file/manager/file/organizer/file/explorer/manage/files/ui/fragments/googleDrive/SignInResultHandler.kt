/*
 * Handles a completed Google sign-in. It shows the account email, then checks whether the
 * fragment's lazyAccount value has both the Drive and profile scopes; if it does not, it requests
 * them. The fragment's DriveServiceHelper is built from the email only when both scopes are
 * already granted. A flag carries the check result out of the try block, and any exception leaves
 * it false, so no helper is created.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import android.accounts.Account
import android.util.Log
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.notifier
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive.DriveServiceHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes

class SignInResultHandler(private val fragment: GoogleDriveFragment) :
    Function1<GoogleSignInAccount, Unit> {

    override fun invoke(googleAccount: GoogleSignInAccount) = run {
        // String.valueOf turns a null email into the text "null" instead of throwing.
        fragment.globalContext.notifier().show(java.lang.String.valueOf(googleAccount.email))
        // With no email there is no account, so no Drive client can be built for it.
        val account2 = googleAccount.email?.let { Account(it, "com.google") }
        var flag = false
        fragment.lazyAccount.run {
            try {
                val signedInAccount = value
                flag = if (signedInAccount == null || !signedInAccount.grantedScopes.containsAll(
                        hashSetOf(
                            Scope(DriveScopes.DRIVE),
                            Scope(Scopes.PROFILE)
                        )
                    )
                ) {
                    // This starts a separate consent flow tagged with DEFAULT_CODE, and its result
                    // comes back through the activity result; this pass therefore ends with flag
                    // false.
                    GoogleSignIn.requestPermissions(
                        fragment.mainActivity,
                        GoogleDriveFragment.DEFAULT_CODE,
                        value,
                        Scope(DriveScopes.DRIVE),
                        Scope(Scopes.PROFILE)
                    )
                    false
                } else {
                    true
                }
            } catch (e: Exception) {
            }
        }
        if (flag) {
            fragment.mDriveServiceHelper =
                DriveServiceHelper.create(fragment.globalContext, account2?.name)
            Log.d(
                "ContentValues",
                "handleSignInResult: ${fragment.mDriveServiceHelper.driveService}"
            )
        }
    }

}
