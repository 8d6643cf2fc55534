package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.updateDescriptionText

/**
 * Uploads the device files waiting to be pasted into the current Dropbox folder; a copy keeps
 * them, a move removes each one that uploaded completely.
 */
internal class PasteItemsCoroutine(private val fragment: DropBoxFragment, private val isCopy: Boolean) {
    suspend fun run() {
        fragment.diComponent.dropBoxViewModel.createApiClient().uploadFolderList(
            isSubFolderUpload = isCopy,
            filesFolderList = fragment.diComponent.dropBoxViewModel.operationState.localItems,
            targetPath = fragment.breadCrumbPath
        ) { copied, skipped, total ->
            fragment.copyMoveDialog.updateDescriptionText(copied + skipped, total)
        }
        // Called only after pasteItems returns.
        fragment.onPasteFinished()
    }
}
