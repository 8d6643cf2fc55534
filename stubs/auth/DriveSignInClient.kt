/*
 * Stand-in for Play services' Google sign-in client (GoogleSignInClient) and its token service
 * (GoogleAuthUtil), which need Google's servers and Play services and can't be had. The sign-in
 * intent opens GoogleSignInStandInActivity, which returns at once, as an approved sign-in does,
 * the stand-in account (standInEmail) with the scopes asked for, saved where
 * GoogleSignIn.getLastSignedInAccount finds it. accountCredential sends standInToken as the
 * account's OAuth token. A run or test sets the email and token to what its Drive server expects
 * ("drive.stand_in.email", "drive.stand_in.token").
 */
package auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import java.util.UUID

class DriveSignInClient(
    private val activity: Activity,
    private val options: GoogleSignInOptions
) {

    val signInIntent: Intent
        get() = Intent(activity, GoogleSignInStandInActivity::class.java)
            .putExtra(GoogleSignInStandInActivity.EXTRA_OPTIONS, options)

    /**
     * Forgets the signed-in account, as the real client's sign-out does.
     */
    fun signOut(): Task<Void?> {
        // Through Play services' account store, which also forgets the account it keeps.
        zbn.zbc(activity).zbd()
        return Tasks.forResult(null)
    }

    companion object {
        @JvmStatic
        var standInEmail: String = System.getProperty("drive.stand_in.email") ?: "stand-in.user@localhost"

        @JvmStatic
        var standInToken: String = System.getProperty("drive.stand_in.token") ?: "ya29.stand-in." + UUID.randomUUID()

        /**
         * A Drive credential for the scopes that sends the stand-in token instead of asking Play
         * services for one.
         */
        @JvmStatic
        fun accountCredential(context: Context, scopes: Collection<String>): GoogleAccountCredential =
            StandInCredential(context, "oauth2: " + scopes.joinToString(" "))
    }

    private class StandInCredential(context: Context, scope: String) : GoogleAccountCredential(context, scope) {
        /**
         * Returns the fixed token at once, with no selected account needed; the library's getToken
         * asks Play services through GoogleAuthUtil.
         */
        override fun getToken(): String = standInToken
    }
}
