/*
 * Passes the whole list of strings to localDataSource.addOrRemoveFavorite in one suspending call.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel


class AddFavoritesTask(
    private val viewModel: MediaViewModel,
    private val favorites: List<String>
) {
    suspend fun run() {
        viewModel.localDataSource.addOrRemoveFavorite(favorites)
    }
}
