/*
 * Stand-in for the Dropbox Android SDK's sign-in (com.dropbox.core.android.Auth), which is not
 * served and whose Dropbox sign-in page can't be had. startOAuth2PKCE returns at once the way an
 * approved sign-in returns: AuthActivity.result carries a credential for the stand-in account
 * (token and uid below; a run or test sets them to what its Dropbox server accepts). The app reads
 * it back with getDbxCredential, as it would after the real sign-in.
 */
package com.dropbox.core.android

import android.content.Context
import android.content.Intent
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.oauth.DbxCredential
import java.util.UUID

object Auth {

    /**
     * Access token the stand-in sign-in hands out ("dropbox.stand_in.token", else a fresh one).
     */
    @JvmStatic
    var standInToken: String = System.getProperty("dropbox.stand_in.token") ?: "sl." + UUID.randomUUID()

    /**
     * Account id the stand-in sign-in returns ("dropbox.stand_in.uid").
     */
    @JvmStatic
    var standInUid: String = System.getProperty("dropbox.stand_in.uid") ?: "dbid:stand-in"

    @JvmStatic
    fun startOAuth2PKCE(
        context: Context,
        appKey: String?,
        requestConfig: DbxRequestConfig,
        scope: Collection<String>?
    ) {
        // context and requestConfig go unused, and no expiry or refresh token is stored.
        // getDbxCredential therefore builds a credential with neither, while a real PKCE sign-in
        // returns both.
        val result = Intent()
        result.putExtra("ACCESS_TOKEN", standInToken)
        result.putExtra("UID", standInUid)
        result.putExtra("CONSUMER_KEY", appKey)
        result.putExtra("SCOPE", scope?.joinToString(" "))
        AuthActivity.result = result
    }

    /**
     * The credential of the last finished sign-in, or null when there was none.
     */
    @JvmStatic
    fun getDbxCredential(): DbxCredential? {
        val data = AuthActivity.result ?: return null
        val token = data.getStringExtra("ACCESS_TOKEN") ?: return null
        val expiresAt = if (data.hasExtra("EXPIRES_AT")) data.getLongExtra("EXPIRES_AT", 0L) else null
        return DbxCredential(token, expiresAt, data.getStringExtra("REFRESH_TOKEN"), data.getStringExtra("CONSUMER_KEY"))
    }

    @JvmStatic
    fun getUid(): String? = AuthActivity.result?.getStringExtra("UID")
}
