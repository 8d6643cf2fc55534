/*
 * Handles a tap on a Drive entry. Offline taps redirect to the connect-internet screen, folder
 * taps descend into the folder and reload the listing, and other files go to downloadAndOpen with
 * OpenPathCallback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.api.services.drive.model.File

class FileClickHandler(
    private val fragment: GoogleDriveFragment
) : Function2<File, Int, Unit> {

    override fun invoke(file: File, index: Int) {
        if (!fragment.mainActivity.networkMonitor().isOnline()) {
            fragment.navigateTo(
                R.id.googleDriveFragment, R.id.connectInternetFragment
            )
            return
        }
        if (file.mimeType == "application/vnd.google-apps.folder") {
            // Navigate into the folder
            fragment.currentFolderId = file.id

            // Keys are folder names, so a repeated name replaces the stored id instead of adding a
            // segment. For example, keys Docs and Work give the path /Docs/Work.
            fragment.folderPaths[file.name] = file.id
            val folderNames = fragment.folderPaths.keys
            val joinedPath = folderNames.joinToString("/")
            fragment.currentPath = "/$joinedPath"
            fragment.binding.breadcrumbs.setBreadcrumb(fragment.currentPath)
            fragment.loadFiles()
        } else {
            // open file
            fragment.downloadAndOpen(file, OpenPathCallback(fragment))
        }
    }


}
