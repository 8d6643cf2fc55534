/*
 * Redraws every row of the adapter; it is declared suspend but never suspends.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

suspend fun notifyAfterSetData(adapter: PicturesAndVideosAdapter) {
    adapter.notifyDataSetChanged()
}
