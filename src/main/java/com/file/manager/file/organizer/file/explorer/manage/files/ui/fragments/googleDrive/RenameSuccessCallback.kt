/*
 * After Drive confirms a rename, shows a toast, writes newName into the held File and redraws that
 * row.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.file.manager.file.organizer.file.explorer.manage.files.R

class RenameSuccessCallback(
    private val fragment: GoogleDriveFragment,
    private val file: com.google.api.services.drive.model.File,
    private val newName: String,
    private val position: Int
) : Function1<com.google.api.services.drive.model.File, Unit> {

    override fun invoke(p1: com.google.api.services.drive.model.File) {
        fragment.showToastResource(R.string.rename_successfully)
        // Updating the held File in place keeps the row in step with Drive without reloading the
        // list.
        file.name = newName
        fragment.adapter.notifyItemChanged(position)
    }
}
