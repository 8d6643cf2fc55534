/*
 * Supplies a factory lambda that builds a new DropboxCredentialUtil on each call.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.di

import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropboxCredentialUtil

internal val DropboxCredentialUtilInitializer = { DropboxCredentialUtil() }
