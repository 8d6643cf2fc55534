package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import android.accounts.Account
import android.util.Log
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.notifier
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive.DriveServiceHelper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import dg.e_2
import gg.a_2
import pj.s_2

class SignInResultHandler(private val fragment: GoogleDriveFragment) :
    Function1<GoogleSignInAccount, Unit> {

    /**
     * Builds the Drive service for the signed-in account, but only once the Drive and profile
     * scopes are granted.
     */
    override fun invoke(googleAccount: GoogleSignInAccount) = run {
        fragment.globalContext.notifier().show(java.lang.String.valueOf(googleAccount.email))
        val credential = GoogleAccountCredential.usingOAuth2(
            fragment.globalContext,
            setOf(DriveScopes.DRIVE)
        )
        // With no email the credential gets a null account, so Drive calls made with it cannot
        // pick a user.
        val account2 = googleAccount.email?.let { Account(it, "com.google") }
        credential.selectedAccount = account2
        var flag = false
        fragment.lazyAccount.run {
            try {
                val signedInAccount = value
                // A missing account or one lacking either scope triggers a permission request, and
                // the helper is not rebuilt on this pass.
                flag = if (signedInAccount == null || !signedInAccount.grantedScopes.containsAll(
                        hashSetOf(
                            Scope(DriveScopes.DRIVE),
                            Scope(Scopes.PROFILE)
                        )
                    )
                ) {
                    s_2.W(
                        fragment.mainActivity,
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
            // Replaces the fragment's helper, so later list, rename and delete calls use this
            // credential.
            fragment.mDriveServiceHelper =
                DriveServiceHelper(
                    com.google.api.services.drive.Drive.Builder(
                        e_2(),
                        a_2.a,
                        credential
                    )
                        .setApplicationName(fragment.getString(R.string.file_manager_pro))
                        .build()
                )
            Log.d(
                "ContentValues",
                "handleSignInResult: ${fragment.mDriveServiceHelper.driveService}"
            )
        }
    }

}
