/*
 * Loads document lists from the media repository and passes each one to collectDocuments, which
 * logs the size, restores selection flags from the saved favorite paths and publishes the list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import app.listeners.AppUtils
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.DataSourceRepository
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.MediaRepository

/**
 * Flags are changed in place on the caller's items before the list is published.
 */
suspend fun FileViewModel.collectDocuments(documents : ArrayList<MediaFileItem>) {
    AppUtils.logInt("fetchDocuments: ", documents.size, "TAG")

    // Restore the selection state from the saved paths
    val savedPaths = (localDataSource as DataSourceRepository).getFavoritePaths()
    if (savedPaths.isNotEmpty()) {
        documents.forEach { file ->
            file.isSelected = savedPaths.contains(file.path)
        }
    }
    documentsLiveData.value = documents
}

suspend fun FileViewModel.fetchDocuments() {

        (fileUseCase as MediaRepository).getDocuments().collect { collectDocuments(it) }

}
