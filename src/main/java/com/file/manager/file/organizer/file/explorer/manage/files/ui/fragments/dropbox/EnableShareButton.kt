/*
 * Maps the selected ids back to items by the hash code of each item's lowercase path, and enables
 * sharing only when no selected item is a folder.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import com.dropbox.core.v2.files.FolderMetadata

internal suspend fun DropBoxFragment.enableShareButton(selectedIds: LinkedHashSet<Int>) {
  // Ids with no matching item are dropped; an empty selection holds no folder, so sharing is
  // enabled.
  val selectedItems = selectedIds.mapNotNull { id ->
    allItems.find { it.pathLower.hashCode() == id }
  }

  // Sharing stays disabled while any selected item is a folder
  val containsDirectory = selectedItems.any { it is FolderMetadata }
  val shouldEnable = containsDirectory.not()
  ShareButtonToggle(this, shouldEnable).run()
}
