package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.NetworkIOException
import d9.AccountError
import d9.AccountResult
import d9.AccountSuccess

suspend fun DropBoxApi.currentAccount(): AccountResult {
    return try {
        // A null session or account becomes an AccountError instead of throwing.
        session?.users()?.currentAccount?.let {
            AccountSuccess(it)
        } ?: AccountError(NullPointerException("account is null"))
    } catch (e: NetworkIOException) {
        AccountError(NullPointerException("Network IO Exception occurred"))
    }
}
