/*
 * Collects archive lists from the media repository, restores each item's selection flag from the
 * saved favorite paths and emits the result on archivesFlow.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.DataSourceRepository
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.MediaRepository

suspend fun FileViewModel.fetchArchiveList() {
    (fileUseCase as MediaRepository).getArchives()
        .collect {
            // Restore the selection state from the saved paths
            val savedPaths = (localDataSource as DataSourceRepository).getFavoritePaths()
            if (savedPaths.isNotEmpty()) {
                // Paths missing from the saved set become unselected: saved {a} marks a true and b
                // false.
                it.forEach { file ->
                    file.isSelected = savedPaths.contains(file.path)
                }
            }
            archivesFlow.emit(it)
        }
}
