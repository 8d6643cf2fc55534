/*
 * Maps the archives more-menu tag to an action on the current selection. The selection is read
 * three ways: getSelectedItemsList(), selectedItems and the adapter's own selectedItems. Tags not
 * listed here are ignored.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.archive

import android.util.Log
import app.dialogs2.DriveDetailsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openFileWith
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import listeners.ButtonClickListener

class ArchivesMoreMenuListener(val fragment: ArchivesFragment) : ButtonClickListener {

    override fun onButtonClicked(tag: String) {
        Log.i("AudiosFragment", "onButtonClicked: tag:" + tag)
        when (tag) {
            "FAVORITE" -> {
                fragment.onPathsSelected(fragment.getSelectedItemsList())
            }

            "DETAILS" -> {
                // The adapter's selection is copied into a new ArrayList before the dialog gets
                // it.
                DriveDetailsDialog(fragment.requireActivity(), ArrayList(fragment.storageAdapter.selectedItems)).show()

            }


            "OPEN_WITH" -> {
                // Only the first selected path opens, with the extra true flag passed to
                // openFileWith.
                fragment.requireActivity().openFileWith(fragment.selectedItems.first().path, true)
            }

            "ADD_TO_COMPRESS" -> {
                fragment.runIfAlive(ArchivesCompressAction(fragment, fragment.selectedItems.map { it.path }))
            }

            "RENAME" -> {
                // first() throws on an empty list, and the rename result comes back through
                // RenamePathCallback.
                RenameDialogFragment.newInstance(fragment.getSelectedItemsList().first().path, callback = RenamePathCallback(fragment)).show(fragment.childFragmentManager, "rename_dialog")
            }

            "MOVE_TO_LOCK" -> {
                fragment.runIfAlive(SafeFolderCheckCallback(fragment))
            }
        }
    }
}
