/*
 * Cancels the fragment's upload job when invoked, or does nothing when there is no job.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

class PasteItemCancelActionOne(private val fragment: GoogleDriveFragment) : () -> Unit {
    override fun invoke() {
        fragment.uploadJob?.cancel(null)
    }
}
