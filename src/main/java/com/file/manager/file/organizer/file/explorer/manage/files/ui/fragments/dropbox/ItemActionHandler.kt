/*
 * Dispatches a menu action string for the selected Dropbox items. "rename" and "details" act on
 * the first selected item, "move" opens the copy/move dialog with false, and any other string is
 * ignored.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.DropboxDetailsDialog

internal class ItemActionHandler(private val fragment: DropBoxFragment) : (String) -> Unit {
    override fun invoke(action: String) {
        when (action) {
            "rename" -> {
                // first() throws if nothing is selected.
                val currentItem = fragment.adapter.getSelectedItems().first()
                DropBoxFragment.renameDriveItems(fragment, currentItem)
            }
            "move" ->
                fragment.showCopyMoveItemsDialog(false)
            "details" -> {
                val details = fragment.adapter.getSelectedItems().first()
                DropboxDetailsDialog(details).show(fragment.childFragmentManager, "drop_box_details_dialog")
            }
        }
    }
}
