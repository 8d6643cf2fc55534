/*
 * Renames a Dropbox item by its lowercase path. On success it replaces the item's row in the
 * adapter with the metadata the API returns. On failure it only shows a toast with the error
 * message.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import com.dropbox.core.v2.files.Metadata
import app.dropbox.result.MoveFailure
import app.dropbox.result.MoveSuccess

internal suspend fun DropBoxFragment.renameItem(item: Metadata, newName: String) {
  val update = diComponent.dropBoxComponent.dropBoxApi.renameItem(item.pathLower, newName)
  when (update) {
    is MoveSuccess -> {
      showToast("Item renamed successfully")

      val currentList = adapter.currentList.toMutableList()
      // The index is found by equality in the current list; at -1 the item is gone, so action mode
      // and the list are left untouched.
      val index = adapter.currentList.indexOf(item)
      if (index != -1) {
        currentList[index] = update.result.metadata
        adapter.finishActionMode()
        adapter.submitList(currentList)
      }
    }

    is MoveFailure -> {
      val message = "Error renaming file: ${update.error.message}"
      showToast(message)
    }
  }
}
