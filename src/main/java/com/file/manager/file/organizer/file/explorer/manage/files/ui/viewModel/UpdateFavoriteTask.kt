/*
 * Renames or updates one favorite entry by path and name through the storage repository inside
 * localDataSource.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.DataSourceRepository

class UpdateFavoriteTask(
    private val viewModel: MediaViewModel,
    private val path: String,
    private val name: String
) {
    suspend fun run() {
        // The cast throws ClassCastException if localDataSource is any other type.
        val repo = (viewModel.localDataSource as DataSourceRepository).storageRepository
        repo.updateFavoriteFile(path, name)
    }
}
