/*
 * Main-thread step that notifies a range starting at the first collected position and spanning the
 * count of positions, then ends action mode. An empty list only ends action mode.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import kotlinx.coroutines.CoroutineScope

internal class StorageAdapterNewAddOrRemoveFavoriteSelection(
    private val selectedPositions: ArrayList<Int>,
    private val adapter: StorageAdapterNew,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (selectedPositions.isNotEmpty()) {
            adapter.notifyItemRangeChanged(selectedPositions.first(), selectedPositions.size)
        }
        adapter.finishActMode()
    }
}
