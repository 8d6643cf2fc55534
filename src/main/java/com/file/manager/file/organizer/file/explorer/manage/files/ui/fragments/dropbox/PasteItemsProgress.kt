package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

/**
 * The progress update (copied, skipped, total) the API calls as items are pasted.
 */
internal fun DropBoxFragment.pasteItemsProgress(): (Int, Int, Int) -> Unit {
  return MoveProgressCallback(this)
}
