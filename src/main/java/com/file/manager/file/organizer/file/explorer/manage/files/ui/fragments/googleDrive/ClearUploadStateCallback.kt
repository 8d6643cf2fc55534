/*
 * Callback that ignores its Boolean result and clears the fragment's selection by passing null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

class ClearUploadStateCallback(private val fragment: GoogleDriveFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        fragment.updateSelection(null)
    }
}
