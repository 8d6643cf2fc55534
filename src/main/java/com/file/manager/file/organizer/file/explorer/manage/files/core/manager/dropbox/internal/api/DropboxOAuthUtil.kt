package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import android.content.Context
import com.dropbox.core.android.Auth
import com.dropbox.core.oauth.DbxCredential
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.di.DropboxAppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DropboxOAuthUtil(
    private val dropboxCredentialUtil: DropboxCredentialUtil,
    private val dropboxAppConfig: DropboxAppConfig
) {

    var isAwaitingResult = false

    val credentialStore: DropboxCredentialUtil
        get() = dropboxCredentialUtil

    /**
     * Starts the Dropbox sign-in; its credential is picked up with getCredential once the caller
     * resumes, while isAwaitingResult is set.
     */
    fun startDropboxAuthorization(context: Context) {
        val requestConfig = DropboxHosts.requestConfig(dropboxAppConfig.token)
        Auth.startOAuth2PKCE(context, dropboxAppConfig.apiKey, requestConfig, SCOPES)
        isAwaitingResult = true
    }

    /**
     * Signs out: revokes the stored token on Dropbox and clears it here.
     */
    fun logout(context: Context) {
        revokeAuthorization(DropBoxApi(dropboxCredentialUtil.getLocalCredential(), dropboxAppConfig.token))
    }


    /**
     * Does nothing when no local credential is stored.
     */
    fun revokeAuthorization(dropboxApiWrapper: DropBoxApi) {
        val auth = dropboxCredentialUtil.getLocalCredential()
        if (auth != null) {
            val scope = CoroutineScope(Dispatchers.IO)
            // The revoke runs in the background without being awaited; the local credential is
            // cleared immediately, whether or not the remote revoke succeeds.
            scope.launch {
                withContext(dropboxApiWrapper.dispatcher) {

                    try {
                        dropboxApiWrapper.revokeDropboxAuthorization()
                    } catch (e: Exception) {
                        // The remote revoke may fail, for example when offline; it is ignored.
                    }
                }
            }
            dropboxCredentialUtil.clearCredential()
        }
    }


    companion object {
        private val SCOPES = listOf(
            "account_info.read",
            "files.metadata.read",
            "files.content.read",
            "files.content.write",
            "sharing.write"
        )

        /**
         * The credential the last sign-in returned, or null when none did.
         */
        @JvmStatic
        fun getCredential(): DbxCredential? = Auth.getDbxCredential()
    }
}
