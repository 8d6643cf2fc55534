/*
 * Handles a click on one of the video screen's action buttons; each listener is bound to one
 * action id when it is created. Ids 0 to 4 call the fragment's back, share, copy, move or delete
 * handlers, and copy and move share one dialog told apart by isCopyOperation. Every other id opens
 * the more-options sheet, whose button presses come back through MoreOptionsListener to the same
 * fragment.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.video

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.listener
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.newInstance

class VideosFragmentClickListener(private val fragment: VideosFragment, private val actionId: Int) : View.OnClickListener {
    companion object {
        const val BACK = 0
        const val SHARE = 1
        const val COPY = 2
        const val MOVE = 3
        const val DELETE = 4
    }

    override fun onClick(v: View) {
        when (actionId) {
            BACK -> fragment.onBackPressed()
            SHARE -> fragment.shareFiles()
            COPY -> fragment.showCopyMoveDialog(isCopyOperation = true)
            MOVE -> fragment.showCopyMoveDialog(isCopyOperation = false)
            DELETE -> fragment.showDeleteDialog()

            // Any other action id opens the more-options sheet for the current selection
            else -> {
                // With nothing selected, a toast is shown instead of the sheet.
                if (fragment.paths.isEmpty()) {
                    fragment.showToast("Select items first")
                } else {
                    MoreMenuSheet.newInstance(
                        fragment.paths.size,
                        isAlbumItems = true
                    ).apply {
                        listener = MoreOptionsListener(fragment)
                    }.show(fragment.childFragmentManager, "more_menu_dialog")
                }
            }
        }
    }
}
