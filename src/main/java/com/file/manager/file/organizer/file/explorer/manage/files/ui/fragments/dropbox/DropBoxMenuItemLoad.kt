package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import android.util.Log

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.shareFiles

import d9.CopyFailure2
import d9.ErrorResult
import d9.FailedResult
import d9.PendingResult

import y7.DocumentItem
import y7.FileItem

internal suspend fun DropBoxMenuItemLoad(
    fragment: DropBoxFragment,
    item: FileItem
) {
    // Metadata is fetched first. Only a PendingResult goes on to the download; a FailedResult is
    // only logged, and any other result ends here.
    when (val result = fragment.getDiComponent().getDropboxManager().getApi().fetchMetadata(item.pathLower)) {
        is PendingResult -> {
            fragment.showProgress("Please wait for a while")
            Log.i("DropBoxFragmentLogs", "onMenuItemClick: ${result.value}")
            // Only files can be downloaded
            if (item !is DocumentItem) return
            when (val res = fragment.getDiComponent().getDropboxManager().getApi().downloadFile(fragment.getGlobalContext(), item)) {
                is CopyFailure2 -> {
                    val openFilePath = res.file.absolutePath
                    // Progress is hidden on both download outcomes before sharing starts or the
                    // error is logged.
                    fragment.hideProgress()
                    val mainActivity = fragment.getMainActivity()
                    // The share list always holds exactly one path, that of the downloaded local
                    // file.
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
