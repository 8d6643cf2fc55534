/*
 * An OnFailureListener whose only effect is an error log, tagged GoogleDriveFragment, that carries
 * the exception's stack trace.
 */
package callbacks

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * Logs why reading the signed-in Google account from the sign-in result failed.
 */
class SignInFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {
        Log.e("GoogleDriveFragment", "handleSignInResult: sign-in failed", exception)
    }
}
