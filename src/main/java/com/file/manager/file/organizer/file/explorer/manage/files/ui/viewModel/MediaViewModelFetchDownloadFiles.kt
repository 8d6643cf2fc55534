/*
 * Collects the repository's file items for the download folder and publishes each emitted list to
 * downloadFiles.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.MediaRepository

suspend fun FileViewModel.fetchDownloadFiles() {
    (fileUseCase as MediaRepository).getFilesFromFolder(downloadFolder).collect { items ->
        downloadFiles.value = items
    }
}
