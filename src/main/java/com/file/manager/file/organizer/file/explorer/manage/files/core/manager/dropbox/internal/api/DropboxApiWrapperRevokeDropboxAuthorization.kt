/*
 * Revokes the current client's Dropbox token; with no client it does nothing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

internal suspend fun DropBoxApi.revokeDropboxAuthorization() {
    client?.auth()?.tokenRevoke()
}
