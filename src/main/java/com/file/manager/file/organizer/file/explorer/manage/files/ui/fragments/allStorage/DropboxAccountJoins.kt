/*
 * Adds extension members that reach the Dropbox sign-in helper, build an API client from the
 * stored credential and fetch the account, plus the Storage tab's Dropbox row action. Each
 * accountRepository call builds a new client from whatever credential is stored at that moment.
 * The row action checks for a stored credential first, and only then chooses between navigating
 * and starting authorization.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.allStorage

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropBoxApi
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropboxOAuthUtil
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.di.DropboxComponents

// The Dropbox sign-in pieces under the names the storage tab reads them by.

/** The sign-in helper: whether a sign-in is awaited, and the stored credential. */
val DropboxComponents.oauth: DropboxOAuthUtil
    get() = oauthUtil.value

/** The sign-in state is kept by the helper itself. */
val DropboxOAuthUtil.oauthState: DropboxOAuthUtil
    get() = this

/** A client for the signed-in account, made from the stored credential. */
fun DropboxComponents.accountRepository(): DropBoxApi =
    DropBoxApi(credentialUtil.value.getLocalCredential(), authClient.token)

/** The signed-in account: AccountSuccess, or NullPointerResult when it cannot be had. */
suspend fun DropBoxApi.fetchAccount(): Any = currentAccount()

/**
 * The Storage tab's Dropbox row: with a stored credential it opens the Dropbox screen, otherwise
 * it starts the Dropbox sign-in (its credential is taken up in onResume, which then opens it).
 */
internal class DropboxRowClick(private val fragment: AllStorageFragment) : () -> Unit {
    override fun invoke() = with(fragment) {
        val oauth = diComponent.dropboxManager().oauth
        // A stored credential is the only test; the account is not fetched before navigating.
        if (oauth.credentialStore.getLocalCredential() != null) {
            navigateTo(R.id.mainFragment, R.id.action_homeFragment_to_dropBoxFragment)
        } else {
            // Without a credential nothing is navigated here; only the sign-in is started, from
            // the fragment's mainActivity.
            oauth.startDropboxAuthorization(mainActivity)
        }
    }
}
