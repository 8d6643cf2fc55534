/*
 * Redraws one adapter range covering every changed position, then waits 500 ms and calls onDone;
 * an empty list does nothing, and onDone is then not called.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

import kotlinx.coroutines.delay

suspend fun runFavoriteStatusUpdate(
    positions: MutableList<Int>,
    adapter: PicturesAndVideosAdapter,
    onDone: () -> Unit,
) {
    if (positions.isNotEmpty()) {
        // Sorting changes the caller's list in place.
        positions.sort()
        // For example, positions [7, 3, 5] sort to [3, 5, 7], giving start 3 and count 7 - 3 + 1 =
        // 5, so rows 4 and 6 are redrawn too.
        adapter.notifyItemRangeChanged(positions.first(), positions.last() - positions.first() + 1)
        delay(500)
        onDone()
    }
}
