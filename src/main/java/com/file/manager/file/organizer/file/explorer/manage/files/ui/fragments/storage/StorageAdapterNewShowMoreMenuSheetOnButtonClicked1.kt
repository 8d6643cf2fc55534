/*
 * Handles the menu sheet result: true deletes the selected files, and false passes the clicked
 * position to selectionListener's onItemMenuClick.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

internal class StorageAdapterNewShowMoreMenuSheetOnButtonClicked1(private val adapter: StorageAdapterNew,private val position: Int) : (Boolean) -> Unit {
    override fun invoke(shouldDelete: Boolean) {
        if (shouldDelete) {
            adapter.deleteFiles()
        } else {
            adapter.selectionListener?.onItemMenuClick(position)
        }
    }
}
