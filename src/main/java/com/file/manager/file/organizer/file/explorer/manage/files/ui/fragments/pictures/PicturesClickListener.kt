/*
 * Handles the pictures screen's action buttons, one listener per button, and picks the action from
 * the code given at construction: 0 goes back, 1 shares, 2 and 3 open the copy or move dialog, and
 * 4 asks to delete.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

import android.view.View

class PicturesClickListener(val fragment: PicturesFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.onBackPressed()
            }
            1 -> {
                fragment.shareFiles()
            }
            2 -> {
                com.bumptech.glide.d_2.R("copy_picture")
                fragment.showCopyMoveDialog(isCopyOperation = true)
            }
            3 -> {
                fragment.showCopyMoveDialog(isCopyOperation = false)
            }
            4 -> {
                com.bumptech.glide.d_2.R("delete_picture")
                fragment.showDeleteDialog()
            }
            else -> {
                // Any other code opens more options, but only once something is selected.
                if (fragment.getSelectedPaths().isEmpty()) {
                    fragment.showToast("Select items first")
                } else {
                    fragment.showMoreOptionsDialog()
                }
            }
        }
    }
}
