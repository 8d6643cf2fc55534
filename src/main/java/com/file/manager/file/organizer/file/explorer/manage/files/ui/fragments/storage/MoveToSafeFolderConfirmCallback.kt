/*
 * On confirmation, inserts the selected paths into the safe folder as StorageType.STORAGE and
 * refreshes the fragment afterwards; a false answer does nothing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import event.StorageType

class MoveToSafeFolderConfirmCallback(
    private val fragment: DeviceStoragesFragment,
    private val selectedItems: List<String>
) : (Boolean) -> Unit {
    override fun invoke(filesMove: Boolean) {
        if (filesMove) {
            fragment.insertSafeFolder(
                selectedItems,
                StorageType.STORAGE,
                RefreshAfterMoveCallback(fragment)
            )
        }
    }
}
