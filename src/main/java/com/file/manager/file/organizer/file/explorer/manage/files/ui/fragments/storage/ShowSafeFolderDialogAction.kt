/*
 * Wraps the single item's path in a one-element list and opens the fragment's move-to-safe-folder
 * dialog for it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import app.model2.MediaFileItem

class ShowSafeFolderDialogAction(
    private val fragment: DeviceStoragesFragment,
    private val item: MediaFileItem
) : (android.app.Activity) -> Unit {
    override fun invoke(activity: android.app.Activity) {
        fragment.showMoveToSafeFolderDialog(listOf(item.path))
    }
}
