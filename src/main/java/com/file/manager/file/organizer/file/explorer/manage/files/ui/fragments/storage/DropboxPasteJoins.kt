package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.content.Context
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropBoxApi
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.downloadFolderStructWithContent
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxViewModel
import di.DiComponent
import java.io.File

// The Dropbox pieces under the names the storage browser's Dropbox paste calls.

/** The one shared Dropbox view model. */
fun DiComponent.dropbox(): DropBoxViewModel = dropBoxViewModel

/** A client for the signed-in account. */
fun DropBoxViewModel.api(): DropBoxApi = createApiClient()

/**
 * Downloads the Dropbox entry at [path] into [localFolder]: a file lands there under its name, a
 * folder's files (and subfolders) go into it. One result per file; [onProgress] runs as files
 * finish.
 */
suspend fun DropBoxApi.downloadFile(
    context: Context,
    path: String,
    localFolder: File,
    onProgress: () -> Unit
) = downloadFolderStructWithContent(context, path, localFolder) { _, _, _ -> onProgress() }
