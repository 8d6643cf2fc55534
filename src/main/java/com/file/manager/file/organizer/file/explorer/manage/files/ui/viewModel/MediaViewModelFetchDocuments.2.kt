package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.MediaRepository

/**
 * Suspends until the documents flow completes, since collect only returns then; the cast throws if
 * useCase is not a MediaRepository.
 */
suspend fun FileViewModel.fetchDocuments() {

        (useCase as MediaRepository).documents().collect(fetchDocumentsCollector(this))

}
