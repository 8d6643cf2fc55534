/*
 * Uploads the view model's pending local items into the current Dropbox folder with a progress
 * callback, then refreshes the listing after the upload call returns.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

private suspend fun DropBoxFragment.pasteItems() {
  diComponent.dropBoxViewModel.createApiClient().uploadFolderList(
    false,
    diComponent.dropBoxViewModel.operationState.localItems,
    currentPath,
    pasteItemsProgress()
  )
  refreshList()
}
