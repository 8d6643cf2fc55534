/*
 * Passes the repository's nullable trash-check result straight to the callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

suspend fun TrashViewModel.checkTrashEmpty(callback: (Int?) -> Unit) {
callback(trashRepository.checkTrashEmpty())
}
