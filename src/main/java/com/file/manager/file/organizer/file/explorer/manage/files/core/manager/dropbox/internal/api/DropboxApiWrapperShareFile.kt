/*
 * Creates a shared link for a Dropbox path and returns its URL as a PendingResult. When Dropbox
 * answers that a link already exists, that link's URL is returned instead. Any other link-creation
 * error becomes FailedResult.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.v2.sharing.CreateSharedLinkWithSettingsError
import com.dropbox.core.v2.sharing.CreateSharedLinkWithSettingsErrorException

import app.dropbox.result.DropBoxResult as ShareResult
import app.dropbox.result.FailedResult
import app.dropbox.result.PendingResult

internal suspend fun DropBoxApi.shareFile(path: String): ShareResult {
    return try {
        val metadata = client?.sharing()?.createSharedLinkWithSettings(path)
        PendingResult(metadata?.url!!)
    } catch (exception: CreateSharedLinkWithSettingsErrorException) {
        // A link that already exists is reused instead of being reported as a failure
        if (exception.errorValue.tag() == CreateSharedLinkWithSettingsError.Tag.SHARED_LINK_ALREADY_EXISTS) {
            // The existing link's metadata comes inside the error value, so no second request is
            // needed.
            val metadata = exception.errorValue.sharedLinkAlreadyExistsValue.metadataValue
            PendingResult(metadata.url!!)
        } else {
            FailedResult(exception)
        }
    }
}
