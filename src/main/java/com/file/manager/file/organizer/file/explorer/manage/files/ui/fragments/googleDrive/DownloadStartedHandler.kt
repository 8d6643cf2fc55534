/*
 * Shows a "downloading" toast, then hides the fragment's progress indicator.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

internal class DownloadStartedHandler(
    private val fragment: GoogleDriveFragment
) {
    fun run() {
        fragment.showToast("downloading file...")
        fragment.hideProgress()
    }
}
