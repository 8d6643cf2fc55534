package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

/**
 * Wraps the progress update in a no-argument lambda so the API can call it.
 */
internal fun DropBoxFragment.pasteItemsProgress(): () -> Unit {
  return { pasteItemsProgressUpdate() }
}
