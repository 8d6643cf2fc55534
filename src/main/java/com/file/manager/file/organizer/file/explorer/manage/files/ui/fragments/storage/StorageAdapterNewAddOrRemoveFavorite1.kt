/*
 * Suspend block that saves the adapter's selected paths as favorites, then flips the flag on each
 * given item still in the list. It collects those items' positions and, on the main dispatcher,
 * refreshes the rows and ends action mode.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model2.MediaFileItem

internal class StorageAdapterNewAddOrRemoveFavorite1(
    private val items: List<MediaFileItem>,
    private val viewModel: FileViewModel,
    private val adapter: StorageAdapterNew,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Computed before any flag changes. If any item is unselected, every found item becomes
        // selected; if all are selected, all are cleared. For example, three items with one
        // unselected all end up selected.
        val shouldSelectAll = items.any { !it.isSelected }

        // Read before the loop below changes any isSelected flag.
        val favoritePaths = adapter.getSelectedPaths()
        viewModel.updateFavorites(favoritePaths)
        val selectedPositions = arrayListOf<Int>()

        items.forEach { item ->
            val index = adapter.currentList.indexOfFirst { it == item }
            // Items no longer in currentList are skipped, so their flag stays unchanged.
            if (index != -1) {
                item.isSelected = shouldSelectAll
                selectedPositions.add(index)
            }
        }
        val selection = StorageAdapterNewAddOrRemoveFavoriteSelection(selectedPositions, adapter)
        // Adapter notifications and action-mode changes touch views, so they run on the main
        // thread.
        withContext(Dispatchers.Main) { selection(this) }

    }

}
