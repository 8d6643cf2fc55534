/*
 * Collects each APK list the media repository emits, sets every item's selection flag from the
 * saved favorite paths, then emits the list on apksFlow.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import app.listeners.AppUtils
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.DataSourceRepository
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.MediaRepository

suspend fun FileViewModel.fetchApkList() {
    (fileUseCase as MediaRepository).getApk()
        .collect {
            AppUtils.logInt("fetchApk: ", it.size, "TAG")
            // Restore the selection state from the saved paths
            val savedPaths = (localDataSource as DataSourceRepository).getFavoritePaths()
            // With no saved paths, the flags are left as the repository set them, not cleared.
            if (savedPaths.isNotEmpty()) {
                it.forEach { file ->
                    file.isSelected = savedPaths.contains(file.path)
                }
            }
            apksFlow.emit(it)
        }
}
