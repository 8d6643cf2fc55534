/*
 * Dispatches an item's menu action by its resource id after checking the network; when offline it
 * goes to the connect-internet screen instead. Copy and cut only set the fragment's clipboard
 * mode. Delete and rename open dialogs whose callbacks carry the file and index. Details opens an
 * info dialog with the current path. Share fetches the file through downloadAndOpen before sharing
 * its local path.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive.RenameFileListener as RenameCallback
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive.RenameDriveFilesAndFolderDialog
import com.google.api.services.drive.model.File
import app.dialogs2.DriveDetailsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet

class ItemActionHandler(
    private val fragment: GoogleDriveFragment
) : Function3<Int, File, Int, Unit> {
    override fun invoke(action: Int, file: File, index: Int) {
        if (!fragment.mainActivity.networkMonitor().isOnline()) {
            fragment.navigateTo(
                R.id.googleDriveFragment, R.id.connectInternetFragment
            )
            return
        }
        // An id matching no branch does nothing.
        when (action) {
            R.id.copy -> {
                // true marks a copy; the cut branch passes false.
                fragment.setClipboard(true)
                Unit
            }

            R.id.cut -> {
                fragment.setClipboard(false)
                Unit
            }

            R.id.delete -> {
                // The second argument is true here, and the confirmation callback receives the
                // file and its list index.
                DeleteBottomSheet.newInstance(
                    DeleteConfirmCallback(fragment, file, index),
                    true
                ).show(fragment.childFragmentManager, "delete_dialog")
                Unit
            }

            R.id.details -> {
                DriveDetailsDialog(
                    file,
                    fragment.currentPath,
                    fragment.globalContext,
                ).show()
            }

            R.id.rename -> {
                RenameDriveFilesAndFolderDialog(file.name, RenameCallback(fragment,file,index))
                    .show(
                        fragment.childFragmentManager, "rename_drive_files_folders_dialog"
                    )
            }

            R.id.share -> {
                fragment.downloadAndOpen(file, SharePathCallback(fragment))
            }
        }
    }


}
