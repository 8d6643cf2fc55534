package auth

import android.os.AsyncTask
import android.util.Log
import com.dropbox.core.DbxException
import com.dropbox.core.DbxAuthFinish
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxPKCEManager
import com.dropbox.core.DbxRequestConfig

class TokenRequestAsyncTask
/**
 * Uses the PKCE manager to request a new access token for the given authorization code.
 *
 * @param code the authorization code to exchange
 */
    (
        private val code: String,
        private val mPKCEManager: DbxPKCEManager,
        private val requestConfig: DbxRequestConfig,
        private val appKey: String,
        private val host: DbxHost
) : AsyncTask<Void?, Void?, DbxAuthFinish?>() {

    // Runs off the main thread. A DbxException is logged and becomes a null result, so callers
    // must treat null as a failed exchange; other exceptions are not caught here.
    override fun doInBackground(vararg params: Void?): DbxAuthFinish? {
        return try {
            mPKCEManager.makeTokenRequest(
                requestConfig,
                code, appKey, null, host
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
