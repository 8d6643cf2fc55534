/*
 * Builds a DropboxOAuthUtil from the shared DropboxComponents, pairing their app config with their
 * credential util; as a function type it can stand in for a plain factory lambda.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.di

import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropboxCredentialUtil
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropboxOAuthUtil

internal class DropboxOAuthUtilInitializer(
    private val components: DropboxComponents
) : () -> DropboxOAuthUtil {

    override fun invoke(): DropboxOAuthUtil {
        val client: DropboxAppConfig = components.authClient
        // A delegated local, so the delegate's value is read only when the constructor call below
        // uses it.
        val credentialUtil: DropboxCredentialUtil by components.credentialUtil

        return DropboxOAuthUtil(
            credentialUtil,
            client,
        )
    }
}
