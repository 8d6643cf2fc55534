package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.allStorage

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
