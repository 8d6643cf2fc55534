/*
 * Handles taps on the more menu sheet's buttons, told apart by a string tag, and acts on the
 * download fragment's current selection. Rename and open-with use only the first selected item,
 * and compress gets the list of selected paths. Details gets a copy of the adapter's selection,
 * and favorite hands the selection back to the fragment. Compress and move-to-lock run through
 * runIfAlive with a handler object built from the fragment.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.download

import android.util.Log
import listeners.ButtonClickListener
import app.dialogs2.DriveDetailsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.download.RenameHandler as RenameCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.download.ShowMoreHandler as MoveToLockCallback

class DownloadMoreOptionsListener(private val fragment: DownloadFragment) : ButtonClickListener {
    override fun onButtonClicked(tag: String) {
        Log.i("AudiosFragment", "onButtonClicked: tag:$tag")
        // A tag not listed here does nothing, though the log line above still records it.
        when (tag) {
            "RENAME" -> {
                // first() throws on an empty selection; DownloadClickListener opens this sheet
                // only while the selection is non-empty.
                RenameDialogFragment
                    .newInstance(
                        fragment.getSelectedItems().first().path,
                        RenameCallback(fragment)
                    )
                    .show(fragment.childFragmentManager, "rename_dialog")

            }

            "ADD_TO_COMPRESS" -> {
                fragment.runIfAlive(
                    callback = CompressCallback(
                        fragment,
                        fragment.getSelectedItems()
                            .map { it.path })
                )
            }

            "MOVE_TO_LOCK" -> {
                fragment.runIfAlive(callback = MoveToLockCallback(fragment))
            }

            "DETAILS" -> {
                fragment.getMainActivity().let {
                    // The adapter's selection is copied into a new ArrayList before it is given to
                    // the dialog.
                    DriveDetailsDialog(
                        it,
                        ArrayList(fragment.adapter.getSelectedItems())
                    ).show()
                }
            }

            "OPEN_WITH" -> {
                openFile(
                    fragment.getMainActivity(),
                    fragment.getSelectedItems().first().path,
                    true,
                    0
                )
            }

            "FAVORITE" -> {
                fragment.onPathsSelected(fragment.getSelectedItems())
            }

        }
    }

}
