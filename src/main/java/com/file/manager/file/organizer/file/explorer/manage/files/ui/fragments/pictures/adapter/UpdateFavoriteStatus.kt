/*
 * Rebinds the rows from the lowest to the highest given position, waits 500 ms, then runs
 * callback; empty input skips both steps.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter

import kotlinx.coroutines.delay

suspend fun updateFavoriteStatus(
    uids: MutableList<Int>,
    imagesAdapter: PictureAdapter,
    callback: () -> Unit,
) {
    if (uids.isEmpty().not()) {
        uids.sort()
        val startRange = uids.first()
        val endRange: Int = uids.last()

        // For example, [7,3,5] is sorted in place to [3,5,7], and rows 3 through 7 are rebound.
        imagesAdapter.notifyItemRangeChanged(startRange, endRange - startRange + 1)
        delay(500)
        callback()
    }
}
