/*
 * Deletes a Dropbox entry by its lowercase path on the fragment's lifecycle scope, then either
 * shows the error or removes the row at the given position from the adapter; both branches hide
 * the progress indicator.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.dropbox.core.v2.files.Metadata
import kotlinx.coroutines.launch
import app.dropbox.result.DeleteError
import app.dropbox.result.DeleteSuccess

internal fun DropBoxFragment.deleteItem(item: Metadata, position: Int) {
  lifecycleScope.launch {
    when (val response = diComponent.dropBoxComponent.dropBoxApi.deleteItem(item.pathLower)) {
      is DeleteError -> {
        Log.e("DropBoxFragmentLogs", "onMenuItemClick: ${response.error}")
        val message = "Error deleting file: ${response.error.message}"
        showToast(message)
        hideProgress()
      }

      is DeleteSuccess -> {
        showToast("File deleted successfully")
        // The adapter's list is read-only, so a mutable copy is edited and resubmitted; position
        // must still index this item, and an out-of-range value throws.
        val currentList = adapter.currentList.toMutableList()
        currentList.removeAt(position)
        adapter.submitList(currentList)
        hideProgress()
      }
    }
  }
}
