/*
 * Toggles favourites for the items through the adapter and file view model; a null list is treated
 * as empty, and with no adapter nothing is called.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import app.model2.MediaFileItem
import app.model2.FileDirItem

internal class OnButtonClickedCoroutine(
    private val fragment: DeviceStoragesFragment,
    private val list: List<MediaFileItem>?
) {
    fun run(){
        fragment.adapter?.addOrRemoveFavorite(list?:emptyList(),fragment.diComponent.fileViewModel())
    }
}
