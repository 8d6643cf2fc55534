/*
 * Routes a click on one of the album items screen's action views to AlbumItemsFragment, based on a
 * code fixed at construction. Code 0 shares, 1 selects all, 2 clears all, and 3 asks to delete.
 * Any other code opens the more-options sheet, but only when something is selected; otherwise it
 * just shows a toast.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.album

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.newInstance
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.setListener

class ClickListener(
    private val albumItemsFragment: AlbumItemsFragment,
    private val from: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (from) {
            0 -> {
                albumItemsFragment.shareFiles()
            }

            1 -> {
                albumItemsFragment.setAllSelected(true)
            }

            2 -> {
                albumItemsFragment.setAllSelected(false)
            }

            3 -> {
                albumItemsFragment.showDeleteDialog()
            }

            else -> {
                // Stops the sheet from ever opening with a count of zero.
                if (albumItemsFragment.getSelectedItems().isEmpty()) {
                    albumItemsFragment.showToast("Select items first")
                    return
                }
                val deleteBottomSheet = MoreMenuSheet.newInstance(
                    count = albumItemsFragment.getSelectedItems().size,
                    isAlbumItems = true
                )
                // The sheet's choices are handled by AlbumMoreOptionsListener against the same
                // fragment.
                deleteBottomSheet.setListener(AlbumMoreOptionsListener(albumItemsFragment))
                deleteBottomSheet.show(
                    albumItemsFragment.childFragmentManager,
                    "more_menu_dialog"
                )
            }
        }
    }
}
