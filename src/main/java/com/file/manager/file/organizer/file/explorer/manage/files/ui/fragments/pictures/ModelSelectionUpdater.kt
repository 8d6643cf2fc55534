/*
 * Forwards a selection change to the adapter's folderCallback with the stored path and ignores the
 * selected flag; nothing happens when no callback is set.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

internal class ModelSelectionUpdater(
    private val adapter: PicturesAndVideosAdapter,
    private val path: String,
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        val callback = adapter.folderCallback
        callback?.invoke(path)
    }
}
