package auth

import android.os.AsyncTask
import android.util.Log
import com.dropbox.core.DbxException
import com.google.android.gms.internal.ads.iq0
import oauth.AuthHost
import oauth.PkceManager
import oauth.TokenResult

class TokenRequestAsyncTask
/**
 * Uses the PKCE manager to request a new access token for the given authorization code.
 *
 * @param code the authorization code to exchange
 */
    (
        private val code: String,
        private val mPKCEManager: PkceManager,
        private val requestConfig: iq0,
        private val appKey: String,
        private val host: AuthHost
) : AsyncTask<Void?, Void?, TokenResult?>() {

    // Runs off the main thread. A DbxException is logged and becomes a null result, so callers
    // must treat null as a failed exchange; other exceptions are not caught here.
    override fun doInBackground(vararg params: Void?): TokenResult? {
        return try {
            mPKCEManager.makeTokenRequest(
                requestConfig,
                code, appKey, host
            )
        } catch (ex: DbxException) {
            Log.e(tag, "Token Request Failed: " + ex.message)
            null
        }
    }

    companion object {
        private val tag = TokenRequestAsyncTask::class.java.simpleName
    }
}
