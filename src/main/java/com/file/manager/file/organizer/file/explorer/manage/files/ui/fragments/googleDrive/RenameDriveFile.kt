/*
 * Sends a rename to Drive as a patch File that carries only the new name. Success updates the
 * local entry, and failure goes to GoogleDriveCallback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.google.api.services.drive.model.File

internal suspend fun GoogleDriveFragment.renameDriveFile(file: File, name: String) {
    val updates = File()
    updates.name = name
    val task = mDriveServiceHelper.renameFile(file.id, updates)
    val onCompleteListener = RenameSuccessListener(this, file, name)
    task.addOnSuccessListener(onCompleteListener)
    task.addOnFailureListener(GoogleDriveCallback(2, this))
}
