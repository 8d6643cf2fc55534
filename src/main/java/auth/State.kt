package auth

import android.content.Intent
import com.dropbox.core.IncludeGrantedScopes
import com.dropbox.core.TokenAccessType
import com.google.android.gms.internal.ads.iq0
import oauth.AuthHost
import oauth.PkceManager

/**
 * Every field has a default, so State() alone is valid. Each State gets its own PkceManager unless
 * one is passed, and mAuthStateNonce can be set after construction.
 */
data class State(
            val mHost: AuthHost? = null,
            val result: Intent? = null,
            val mPKCEManager: PkceManager = PkceManager(),
            var mAuthStateNonce: String? = null,
            val mAppKey: String? = null,
            val mApiType: String? = null,
            val mDesiredUid: String? = null,
            val mAlreadyAuthedUids: List<String> = emptyList(),
            val mSessionId: String? = null,
            val mTokenAccessType: TokenAccessType? = null,
            val mRequestConfig: iq0? = null,
            val mScope: String? = null,
            val mIncludeGrantedScopes: IncludeGrantedScopes? = null
) {
}
