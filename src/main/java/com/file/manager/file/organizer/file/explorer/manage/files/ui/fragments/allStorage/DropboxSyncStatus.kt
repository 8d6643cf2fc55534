/*
 * Held process-wide in one object, so it starts null and lasts only while the app process does.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.allStorage

/**
 * The Dropbox row's status text (the account's email, or the "not synced" text), shared by the
 * Storage tab, which sets it, and the copy/move destination sheet, which shows it.
 */
object DropboxSyncStatus {
    var text: String? = null
}
