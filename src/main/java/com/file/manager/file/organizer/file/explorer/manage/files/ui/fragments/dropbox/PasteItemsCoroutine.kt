package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

internal class PasteItemsCoroutine(private val fragment: DropBoxFragment) {
    suspend fun run() {
        fragment.diComponent.viewModel.createApiClient().pasteItems(
            isDropBox = true,
            items = fragment.diComponent.operationState.items,
            targetPath = fragment.breadCrumbPath
        ) { copied, skipped, total ->
            fragment.copyMoveDialog.updateDescriptionText(copied + skipped, total)
        }
        // Called only after pasteItems returns.
        fragment.onPasteFinished()
    }
}
