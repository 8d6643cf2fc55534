/*
 * Builds Google sign-in options that request the email and two Drive scopes. It creates a client
 * through auth.DriveSignInClient with the main activity and launches its sign-in intent on the
 * fragment's signInLauncher. The result then returns to AllStorageFragment.onSignInResult.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.allStorage

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope

internal class GoogleSignInIntentAction(
    private val fragment: AllStorageFragment
) :
    () -> Unit {
    override operator fun invoke() {
        with(fragment) {
            val gso =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(
                        Scope("https://www.googleapis.com/auth/drive.file"),
                        Scope("https://www.googleapis.com/auth/drive"),
                    ).build()

            val googleSignInClient =
                auth.DriveSignInClient(mainActivity, gso)
            signInLauncher.launch(googleSignInClient.signInIntent)
        }
    }
}
