/*
 * Collects audio lists from the media repository, logs each list's size, restores selection flags
 * from the saved favorite paths and publishes the list through audiosLiveData.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import app.listeners.AppUtils
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.DataSourceRepository
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.MediaRepository

suspend fun FileViewModel.fetchAudioList() {
    (fileUseCase as MediaRepository).getAudios()
        .collect { it ->
            AppUtils.logInt("fetchAudios: ", it.size, "TAG")

            // Restore the selection state from the saved paths
            val savedPaths = (localDataSource as DataSourceRepository).getFavoritePaths()
            // Saved paths are read again for each emission; an empty set skips the loop and keeps
            // the existing flags.
            if (savedPaths.isNotEmpty()) {
                it.forEach { file ->
                    file.isSelected = savedPaths.contains(file.path)
                }
            }
            audiosLiveData.value = it
        }
}
