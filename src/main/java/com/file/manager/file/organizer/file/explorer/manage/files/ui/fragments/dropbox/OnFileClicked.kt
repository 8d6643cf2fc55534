/*
 * Downloads the clicked Dropbox file through the API on the fragment's lifecycle scope, then
 * toasts the local file's absolute path on success or logs the error on failure. A status message
 * is shown before the download starts. The private three-argument showToast overload forwards only
 * the message to the one-argument showToast.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.dropbox.core.v2.files.FileMetadata
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import kotlinx.coroutines.launch
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import app.dropbox.result.CopySuccess2 as DownloadSuccess
import app.dropbox.result.CopyResult2 as DownloadResult
import app.dropbox.result.ErrorResult as DownloadError
import app.dropbox.result.error
import app.dropbox.result.file

fun DropBoxFragment.onFileClicked(item: FileMetadata?) {
  lifecycleScope.launch {
    showMessage("Please wait for a while")
    // A null item skips the download and leaves update null, so neither branch below runs.
    val update: DownloadResult? = item?.let {
      diComponent.dropBoxComponent.dropBoxApi.downloadItem(globalContext, item)
    }

    // Result types other than these two fall through without any action.
    if (update is DownloadSuccess) {
      hideProgress()

      mainActivity.showToast(
        message = update.file.absolutePath,
        showAsActivity = true,
        0
      )
    } else if (update is DownloadError) {
      hideProgress()
      Log.e("DropBoxFragmentLogs", "onMenuItemClick: Error: ${update.error}")
    }
  }
}

/**
 * The call above names the toast this way: message is the downloaded file's path, shown as a
 * toast; the other two values are not used by it.
 */
private fun MainActivity.showToast(message: String, showAsActivity: Boolean, length: Int) =
  showToast(message)
