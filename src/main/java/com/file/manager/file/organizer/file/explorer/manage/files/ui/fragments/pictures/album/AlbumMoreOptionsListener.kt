/*
 * Handles the album more-options buttons for AlbumItemsFragment by tag: rename, move to lock, open
 * with, add to compress, favorite and details. The listener keeps only the fragment. It reads the
 * fragment's selectedItems, adapter, child fragment manager and main activity when a button is
 * clicked, so each action uses the selection as it is at that moment. The lock and compress
 * callbacks run through runIfAlive with the fragment. Favorite runs favoriteAction in a coroutine
 * on Dispatchers.IO.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.album

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openWith
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive

import app.dialogs2.DriveDetailsDialog
import app.dialogs2.FileInfoDialog

import listeners.ButtonClickListener

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment as DialogFactory

class AlbumMoreOptionsListener (val fragment: AlbumItemsFragment) : ButtonClickListener {


    /**
     * Tags must match exactly; any other tag falls through the when and does nothing.
     */
    override fun onButtonClicked(tag: String) {
        when (tag) {
            "RENAME" -> {
                // Renames only the first selected item; first() throws NoSuchElementException on
                // an empty selection.
                DialogFactory.createRenameDialog(fragment.selectedItems.first(), renameCallback(fragment)).show(
                    fragment.childFragmentManager, "rename_dialog"
                )
            }

            "MOVE_TO_LOCK" -> {
            runIfAlive(fragment,moveToLockCallback(fragment))
            }

            "OPEN_WITH" -> {
                openWith(fragment.getMainActivity(), fragment.selectedItems.first(), true)
            }

            "ADD_TO_COMPRESS" -> {
              runIfAlive(fragment,addToCompressCallback(fragment))
            }

            "FAVORITE" -> {
                d_2.I(fragment).launch(Dispatchers.IO) { favoriteAction(fragment) }
            }

            "DETAILS" -> {
                // More than one selected item shows the summary dialog, otherwise the first item's info
                when {
                    fragment.selectedItems.size <= 1 -> {
                      FileInfoDialog(
                            fragment.getMainActivity(),
                            fragment.selectedItems.first()
                        ).show()
                    }

                    else -> {
                        // Passes the adapter's full photos list to the summary dialog, not
                        // selectedItems.
                        DriveDetailsDialog(
                          fragment.getMainActivity(),
                            fragment.adapter.photos
                        ).show()
                    }
                }
            }
        }
    }
}
