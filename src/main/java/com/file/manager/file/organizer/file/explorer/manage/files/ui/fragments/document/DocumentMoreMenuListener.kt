/*
 * Turns the tag of a tapped more-menu button into an action on the document screen's current
 * selection: compress, rename, favourite, details, open-with or move-to-lock. Each tag is logged
 * first. A tag matching none of these is only logged and otherwise ignored.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.document

import android.util.Log
import listeners.ButtonClickListener
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openWith
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import app.dialogs2.DriveDetailsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment

class DocumentMoreMenuListener(private val fragment: DocumentFragment) : ButtonClickListener {
    override fun onButtonClicked(tag: String) {
        Log.i("AudiosFragment", "onButtonClicked: tag:${tag}")
        when (tag) {


            "ADD_TO_COMPRESS" -> {
                // Compression gets the paths of every selected item.
                runIfAlive(fragment, CompressAction(fragment, fragment.selectedItems.map { it.path }))
            }

            "RENAME" -> {
                // first() throws NoSuchElementException on an empty selection; when several items
                // are selected, only the first is renamed.
                RenameDialogFragment.newInstance(fragment.selectedItems.first().path,RenameAction(fragment))
                    .show(fragment.childFragmentManager, "rename_dialog")
            }

            "FAVORITE" -> {
                fragment.onPathsSelected(fragment.selectedItems)
            }

            "DETAILS" -> {
                // Details reads the selection from the adapter's selectedFiles rather than
                // selectedItems, copied into a new ArrayList.
                DriveDetailsDialog(fragment.mainActivity, ArrayList(fragment.adapter.selectedFiles())).show()
            }

                "OPEN_WITH" -> {
                    // Like rename, this uses only the first selected path and throws if nothing is
                    // selected.
                    openWith(fragment.mainActivity, fragment.selectedItems.first().path, true, 0)
                }

            "MOVE_TO_LOCK" -> {
               runIfAlive(fragment, MoveToLockAction(fragment))
            }
        }
    }
}
