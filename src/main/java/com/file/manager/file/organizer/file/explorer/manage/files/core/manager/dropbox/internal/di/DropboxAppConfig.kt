package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.di

import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropboxHosts

/**
 * The app's Dropbox registration: apiKey is the app key sign-in asks for, token the client
 * identifier every Dropbox request carries.
 */
class DropboxAppConfig(
    val apiKey: String = DropboxHosts.appKey,
    val token: String = "FileManager/1.0"
)
