/*
 * Passes the whole list of strings to localDataSource.removeFavorites in one suspending call.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel


class RemoveFavoritesTask(
    private val viewModel: MediaViewModel,
    private val favorites: List<String>
) {
    suspend fun run() {
        viewModel.localDataSource.removeFavorites(favorites)
    }
}
