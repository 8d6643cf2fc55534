package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.di

import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropboxCredentialUtil
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropboxOAuthUtil
import com.google.android.gms.internal.auth.k_2

/**
 * Builds a fresh DropboxOAuthUtil on every invoke, passing the credential util before the auth
 * client.
 */
private class DropboxOAuthUtilInitializer(
    private val components: DropboxComponents
) : () -> Any {

    override fun invoke(): Any {
        val client: k_2 = components.authClient
        // Delegated with by, so credentialUtil is read from components only when first used,
        // inside this call.
        val credentialUtil: DropboxCredentialUtil by components.credentialUtil

        return DropboxOAuthUtil(
            credentialUtil,
            client,
        )
    }
}
