/*
 * Turns the tag chosen in the not-installed apps more-menu into an action on the fragment's
 * current selection. Some tags act at once, others hand a fragment-bound action to runIfAlive, and
 * tags not listed here do nothing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.notinstalled

import android.util.Log
import app.dialogs2.DriveDetailsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openFileWith
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import listeners.ButtonClickListener

class NotInstalledMoreMenuListener(val fragment: NotInstalledAppFragment) : ButtonClickListener {

    override fun onButtonClicked(tag: String) {
        Log.i("AudiosFragment", "onButtonClicked: tag:" + tag)
        when (tag) {
            "FAVORITE" -> {
                fragment.onPathsSelected(fragment.selectedItems)
            }

            "DETAILS" -> {
                fragment.adapter?.let {
                    // The adapter's selection is copied into a new ArrayList before the dialog
                    // gets it, and no dialog opens while the adapter is null.
                    DriveDetailsDialog(fragment.requireActivity(), ArrayList(it.selectedItems)).show()
                }
            }


            "OPEN_WITH" -> {
                // Only the first selected path is opened, and first() throws if the selection is
                // empty.
                fragment.requireActivity().openFileWith(fragment.selectedItems.first().path)
            }

            "ADD_TO_COMPRESS" -> {
                fragment.runIfAlive(NotInstalledCompressAction(fragment, fragment.selectedItems.map { it.path }))
            }

            "RENAME" -> {
                // The safe calls give an empty path when getSelectedItems() returns null, but
                // first() still throws on an empty list.
                RenameDialogFragment.newInstance(fragment.getSelectedItems()?.first()?.path ?: "", callback = RenameCallback(fragment)).show(fragment.childFragmentManager, "rename_dialog")
            }

            "MOVE_TO_LOCK" -> {
                fragment.runIfAlive(MoveToSafeFolderAction(fragment))
            }
        }
    }
}
