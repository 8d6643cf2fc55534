/*
 * Returns the signed-in Dropbox account in AccountSuccess, or an AccountError holding a
 * NullPointerException when the client or account is null or the network fails.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.NetworkIOException
import app.dropbox.result.AccountSuccess
import app.dropbox.result.ExceptionResult as AccountResult
import app.dropbox.result.NullPointerResult as AccountError

suspend fun DropBoxApi.getCurrentAccount(): AccountResult {
    return try {
        client?.users()?.currentAccount?.let {
            AccountSuccess(it)
        } ?: AccountError(NullPointerException("account is null"))
    } catch (e: NetworkIOException) {
        // Other DbxException types are not caught and reach the caller.
        AccountError(NullPointerException("Network IO Exception occurred"))
    }
}
