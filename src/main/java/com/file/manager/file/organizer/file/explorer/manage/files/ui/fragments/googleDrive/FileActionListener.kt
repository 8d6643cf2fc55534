/*
 * Routes a row's menu action for one Drive file: rename opens the rename dialog, move switches the
 * fragment into move mode, and details opens a details dialog. Any other string does nothing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.google.api.services.drive.model.File
import app.dialogs2.DriveDetailsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive.RenameDriveFilesAndFolderDialog

internal class FileActionListener(val file: File, val fragment: GoogleDriveFragment) : (String) -> Unit {
    override fun invoke(action: String){
        when(action){
            "rename" -> {
                // The two-argument RenameFileListener sets position to -1, so the rename goes
                // through renameDriveFile and a full list redraw.
                RenameDriveFilesAndFolderDialog(file.name, RenameFileListener(fragment, file)).show(fragment.childFragmentManager, "rename_drive_files_folders_dialog")
            }
            "move" -> {
                val sessionViewModel = fragment.diComponent.sessionViewModel()
                val value = "google_drive_move"
                sessionViewModel.query = value
                fragment.enableMoveMode()
                fragment.adapter.notifyDataSetChanged()
            }
            "details" -> DriveDetailsDialog(file, fragment.currentPath, fragment.globalContext).show()
        }
    }
}
