/*
 * Routes each option tag picked in the pictures screen's more-options menu to an action on the
 * owning PicturesFragment. Rename, open-with and single-item details act on the first selected
 * path, so they expect a non-empty selection. Details switches to a multi-item dialog when more
 * than one path is selected. Compress and safe-folder moves run inside the fragment's
 * activityScope, and favourite work is launched on the fragment's lifecycleScope.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.activityScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openWith
import app.dialogs2.DriveDetailsDialog
import app.dialogs2.FileInfoDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ButtonClickListener

class MoreOptionsListener(val fragment: PicturesFragment) : ButtonClickListener {
    override fun onButtonClicked(tag: String) {
        // A tag that matches no branch falls through and does nothing.
        when (tag) {
            "RENAME" -> RenameDialogFragment.newInstance(
                fragment.getSelectedPaths().first()
            ) { result ->
                fragment.onOptionFinished(result)
            }.show(fragment.childFragmentManager, "rename_dialog")

            "OPEN_WITH" -> fragment.mainActivity.openWith(
                fragment.getSelectedPaths().first(), true, 2
            )

            "DETAILS" -> if (fragment.getSelectedPaths().size > 1) {
                // This dialog gets the adapter's photos list rather than the selected paths.
                DriveDetailsDialog(
                    fragment.mainActivity, fragment.picturesAdapter.photos
                ).show()
            } else {
                FileInfoDialog(
                    fragment.mainActivity, fragment.getSelectedPaths().first()
                ).show()
            }

            "ADD_TO_COMPRESS" -> fragment.activityScope {
                fragment.onCompressClicked()
            }


            "MOVE_TO_LOCK" -> fragment.activityScope {
                fragment.onMoveToSafeFolderClicked()
            }

            "FAVORITE" -> {
                // Launched on IO because updateSelected does the list work in its caller's
                // context and switches to Main only for UI updates.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.processSelection()
                }
            }
        }
    }
}
