/*
 * Callback that converts each received FileDirItem path to a URI string through the adapter's
 * activity, then hands it to adapter.collectFilePaths together with the shared fileUris list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toUri
import app.model2.FileDirItem

internal class StorageAdapterNewAddFileUris1(
    private val adapter: StorageAdapterNew,
    private val fileUris: ArrayList<String>,
) : (ArrayList<FileDirItem>) -> Unit {
    override fun invoke(files: ArrayList<FileDirItem>) {
        files.forEach { fileDirItem ->
            val uri = adapter.activity.toUri(fileDirItem.path).toString()
            adapter.collectFilePaths(uri, fileUris)
        }
    }
}
