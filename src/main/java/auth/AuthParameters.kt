package auth

import com.dropbox.core.IncludeGrantedScopes
import com.dropbox.core.TokenAccessType
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig

/**
 * Inputs for one authorization request. sAppKey, sAlreadyAuthedUids, sRequestConfig, sHost and
 * sScope have no default and must always be passed, though all but the list may be null.
 */
data class AuthParameters(
    val sAppKey: String?,
    val sApiType: String? = "1",
    val sDesiredUid: String? = null,
    val sAlreadyAuthedUids: List<String>,
    /**
     * Nonce that identifies a user's authorization session. Optional.
     */
    val sSessionId: String? = null,

    /**
     * Specifies whether you want to get an access token only ([TokenAccessType.ONLINE]) or both
     * an access token and a refresh token ([TokenAccessType.OFFLINE]). Optional.
     * Defaults to [TokenAccessType.OFFLINE].
     */
    val sTokenAccessType: TokenAccessType? = TokenAccessType.OFFLINE,

    val sRequestConfig: DbxRequestConfig?,

    /**
     * Authentication will happen in terms of activity or fragment.
     */
    val sHost: DbxHost?,

    /**
     * Specify scopes you are interested in as a space-delimited string. E.g. "file_metadata write".
     */
    val sScope: String?,

    /**
     * When re-authorizing to an app which user has previously granted permissions to,
     * specify whether you also want to include permissions that user had previously granted to your app.
     *
     * Optional. Default value is null.
     */
    val sIncludeGrantedScopes: IncludeGrantedScopes? = null
) {
}
