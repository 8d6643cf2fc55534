package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.google.android.gms.internal.auth.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DropboxOAuthUtil(
    private val dropboxCredentialUtil: DropboxCredentialUtil,
    private val dropboxAppConfig: k_2
) {

    var authPending = false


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

                    revokeDropboxAuthorization(dropboxApiWrapper = dropboxApiWrapper)
                }
            }
            dropboxCredentialUtil.clearCredential()
        }
    }

}
