/*
 * Asks the fragment to reload its Drive file list when run.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

internal class ViewOrShareFileRefresh(
    private val fragment: GoogleDriveFragment
) {
    fun run() {
        fragment.refreshFileList()
    }
}
