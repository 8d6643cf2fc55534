package auth

import android.content.Intent
import com.dropbox.core.IncludeGrantedScopes
import com.dropbox.core.TokenAccessType
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxPKCEManager
import com.dropbox.core.DbxRequestConfig

/**
 * Every field has a default, so State() alone is valid. Each State gets its own DbxPKCEManager unless
 * one is passed, and mAuthStateNonce can be set after construction.
 */
data class State(
            val mHost: DbxHost? = null,
            val result: Intent? = null,
            val mPKCEManager: DbxPKCEManager = DbxPKCEManager(),
            var mAuthStateNonce: String? = null,
            val mAppKey: String? = null,
            val mApiType: String? = null,
            val mDesiredUid: String? = null,
            val mAlreadyAuthedUids: List<String> = emptyList(),
            val mSessionId: String? = null,
            val mTokenAccessType: TokenAccessType? = null,
            val mRequestConfig: DbxRequestConfig? = null,
            val mScope: String? = null,
            val mIncludeGrantedScopes: IncludeGrantedScopes? = null
) {
}
