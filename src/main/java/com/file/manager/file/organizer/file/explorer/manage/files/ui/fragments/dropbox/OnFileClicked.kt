package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.dropbox.core.v2.files.FileMetadata
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import kotlinx.coroutines.launch
import app.dropbox.result.CopyFailure2 as DownloadSuccess
import app.dropbox.result.CopyResult2 as DownloadResult
import app.dropbox.result.ErrorResult as DownloadError

fun DropBoxFragment.onFileClicked(item: FileMetadata?) {
  lifecycleScope.launch {
    showLoadingDialog("Please wait for a while")
    // A null item means no download runs, so neither branch hides the progress shown above.
    val update: DownloadResult? = item?.let {
      diComponent.dropBoxViewModel.createApiClient().downloadItem(globalContext, item)
    }

    if (update is DownloadSuccess) {
      dismissLoadingDialog()

      // Shows the local path of the downloaded file.
      mainActivity.showToast(
        message = update.result.absolutePath,
        showAsActivity = true,
        0
      )
    } else if (update is DownloadError) {
      dismissLoadingDialog()
      Log.e("DropBoxFragmentLogs", "onMenuItemClick: Error: ${update.e}")
    }
  }
}
