/*
 * After a successful rename, shows a toast and copies the requested name into the local File,
 * ignoring the File that is returned.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.api.services.drive.model.File

internal class RenameSuccessListener(val fragment: GoogleDriveFragment, val file: File, val name: String) : (File) -> Unit {
    override fun invoke(updatedFile: File){
        fragment.showToastResource(R.string.rename_successfully)
        file.name = name
        // The list isn't resubmitted, so this full redraw is what shows the new name.
        fragment.adapter.notifyDataSetChanged()
    }
}
