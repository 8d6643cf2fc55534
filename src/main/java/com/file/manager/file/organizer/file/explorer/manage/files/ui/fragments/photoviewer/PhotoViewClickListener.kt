/*
 * Handles taps on the photo viewer's buttons, with one listener per button chosen by an integer
 * action code fixed at construction. Codes 1 and 2 both start copyMoveAction and differ only in
 * the true or false flag, 3 runs clickListenerAction, 0 shares, 4 opens the editor, and any other
 * code acts as a back press. Each path-based branch reads the fragment's current path and returns
 * early when it is null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.photoviewer

import android.content.Intent
import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.shareFiles
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.PhotoEditorActivity
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.PhotoViewerViewModel

class PhotoViewClickListener(
    private val fragment: PhotoViewFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            1 -> {
                PhotoViewFragment.defaultPosition
                // Returning from onClick on a null path skips the action entirely, so no copy or
                // move starts without a file.
                val photoPath = fragment.getCurrentPath() ?: return
                runIfAlive(fragment) {
                    copyMoveAction(
                        true,
                        fragment,
                        photoPath
                    )
                }
            }

            2 -> {
                PhotoViewFragment.defaultPosition
                val photoPath = fragment.getCurrentPath() ?: return
                runIfAlive(fragment) {
                    copyMoveAction(
                        false,
                        fragment,
                        photoPath
                    )
                }
            }

            3 -> {
                PhotoViewFragment.defaultPosition
                val photoPath = fragment.getCurrentPath() ?: return
                runIfAlive(fragment) {
                    clickListenerAction(
                        fragment,
                        photoPath
                    )
                }
            }

            0 -> {
                PhotoViewFragment.defaultPosition
                val currentPath = fragment.getCurrentPath()
                if (currentPath != null) {
                    // The file is shared as a one-element list, and nothing is shared when the
                    // fragment has no activity.
                    fragment.activity?.let { shareFiles(it, arrayListOf(currentPath)) }
                }
            }

            4 -> {
                PhotoViewFragment.defaultPosition
                fragment.getCurrentPath()?.let {
                    (fragment.diComponent.photoViewVM.value as PhotoViewerViewModel).setPath(it)
                    fragment.startActivity(Intent(fragment.requireContext(), PhotoEditorActivity::class.java))
                }
            }

            else -> {
                PhotoViewFragment.defaultPosition
                // Any action code outside 0 to 4 is handled as a back press.
                fragment.onBackPressed()
            }
        }
    }
}
