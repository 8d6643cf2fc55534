/*
 * Routes the tag of a tapped more-options button to the matching action on the VideosFragment this
 * listener was built with. Each branch reads the fragment's selection at click time, so it acts on
 * whatever is selected when the button is pressed. A tag that matches no branch does nothing,
 * because the when has no else.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.video

import androidx.lifecycle.lifecycleScope
import app.dialogs2.DriveDetailsDialog
import app.dialogs2.FileInfoDialog
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ButtonClickListener

class MoreOptionsListener(private val fragment: VideosFragment) : ButtonClickListener {
    override fun onButtonClicked(tag: String) {
        // FAVORITE runs on the IO dispatcher in the fragment's lifecycleScope, so it is tied to
        // that scope. The other tags run on the calling thread.
        when (tag) {
            "FAVORITE" -> fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.favoriteOrUnfavoriteAction() }
            "ADD_TO_COMPRESS" -> fragment.runIfAlive {fragment.addToCompressSheet() }
            "MOVE_TO_LOCK" -> fragment.runIfAlive {fragment.moveToLockAction() }
            "RENAME" -> {
                // Rename and open-with act only on the first selected path and need at least one
                // path, since first() throws on an empty list. The rename result goes to the
                // fragment's moreOptionsStringCallback.
                RenameDialogFragment.renameDialogFactory(
                    cbString = fragment.paths.first(),
                    handler = fragment.moreOptionsStringCallback(),
                ).show(fragment.childFragmentManager, "rename_dialog")
            }

            "OPEN_WITH" -> fragment.requireContext().openItem(fragment.paths.first(), needToPickApp = true)
            "DETAILS" -> {
                val selectedPaths = fragment.paths
                if (selectedPaths.isEmpty()) return
                // Several selected items share one combined details dialog
                if (selectedPaths.size > 1) {
                    // The multi-item dialog gets a copy of the adapter's selected items rather
                    // than the path list.
                    DriveDetailsDialog(fragment.mainActivity, ArrayList(fragment.adapter.selectedItems)).show()
                } else {
                    FileInfoDialog(fragment.requireActivity(), selectedPaths.first()).show()
                }
            }
        }
    }
}
