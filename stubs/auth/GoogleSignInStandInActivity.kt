/*
 * Stand-in for Play services' sign-in screen (see DriveSignInClient): it signs the stand-in
 * account in with the scopes the options ask for, saves it where GoogleSignIn finds the last
 * signed-in account, and returns the result extras GoogleSignIn.getSignedInAccountFromIntent
 * reads. Needs an <activity> entry in the manifest.
 */
package auth

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status

class GoogleSignInStandInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val options: GoogleSignInOptions =
            intent.getParcelableExtra(EXTRA_OPTIONS) ?: GoogleSignInOptions.DEFAULT_SIGN_IN
        val scopes: Array<Scope> = options.scopeArray
        // The account carries only the email and the requested scopes; a real sign-in also fills
        // in its id and display name.
        val account = GoogleSignInAccount.fromAccount(Account(DriveSignInClient.standInEmail, "com.google"))
            .requestExtraScopes(*scopes)
        // Saved through Play services' own account store (zbn, which also keeps the account that
        // GoogleSignIn.getLastSignedInAccount answers with), as its sign-in screen does.
        zbn.zbc(this).zbe(options, account)
        setResult(
            RESULT_OK,
            Intent()
                .putExtra("googleSignInAccount", account)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        )
        finish()
    }

    companion object {
        const val EXTRA_OPTIONS = "stand_in_sign_in_options"
    }
}
