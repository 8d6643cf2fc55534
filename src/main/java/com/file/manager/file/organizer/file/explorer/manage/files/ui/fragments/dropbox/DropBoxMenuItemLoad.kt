/*
 * Shares a Dropbox item through the view model's API client. Only when sharing returns a
 * PendingResult does it download the item, if it is a file, and pass the local copy to shareFiles.
 * A progress indicator covers the download and is hidden after either a success or an ErrorResult.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import android.util.Log

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.shareFiles

import app.dropbox.result.CopySuccess2
import app.dropbox.result.ErrorResult
import app.dropbox.result.FailedResult
import app.dropbox.result.PendingResult
import app.dropbox.result.error
import app.dropbox.result.file

import com.dropbox.core.v2.files.FileMetadata as DocumentItem
import com.dropbox.core.v2.files.Metadata as FileItem

internal suspend fun DropBoxMenuItemLoad(
    fragment: DropBoxFragment,
    item: FileItem
) {
    // A new API client is created here and again for the download.
    when (val result = fragment.diComponent.dropBoxViewModel.createApiClient().shareItem(item.pathLower)) {
        is PendingResult -> {
            fragment.showProgress("Please wait for a while")
            Log.i("DropBoxFragmentLogs", "onMenuItemClick: ${result.value}")
            // Only files can be downloaded
            if (item !is DocumentItem) {
                // Progress was just shown, so it must be hidden before leaving for folders and
                // other non-file items.
                fragment.hideProgress()
                return
            }
            when (val res = fragment.diComponent.dropBoxViewModel.createApiClient().downloadItem(fragment.globalContext, item)) {
                is CopySuccess2 -> {
                    val openFilePath = res.file.absolutePath
                    fragment.hideProgress()
                    val mainActivity = fragment.getMainActivity()
                    // The absolute path of the downloaded file goes to shareFiles as a one-element
                    // list.
                    shareFiles(mainActivity, arrayListOf(openFilePath))
                }
                is ErrorResult -> {
                    fragment.hideProgress()
                    Log.e("DropBoxFragmentLogs", "onMenuItemClick: Error: ${res.error}")
                }
            }
        }
        is FailedResult -> {
            Log.e("DropBoxFragmentLogs", "onMenuItemClick: ${result.error} ")
        }
        else -> Unit
    }
}
