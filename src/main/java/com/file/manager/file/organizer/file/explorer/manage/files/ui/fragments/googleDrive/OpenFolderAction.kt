package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import kotlinx.coroutines.CoroutineScope

class OpenFolderAction(private val fragment: GoogleDriveFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * Lists every direct child of fragment.currentFolderId that is not in the trash, following page tokens until Drive returns
     * none, then sorts using the saved Drive sort settings.
     */
    override suspend operator fun invoke(p1: CoroutineScope): Unit = run {
        var nextPageToken: String? = null
        val arrayList: MutableList<com.google.api.services.drive.model.File> = ArrayList()
        do {
            // execute() blocks on network I/O, so this must run off the main thread.
            val execute = fragment.mDriveServiceHelper.driveService.files().list()
                .setSpaces("drive")
                .setQ("'${fragment.currentFolderId}' in parents and trashed = false")
                .setFields("nextPageToken, files(id,name,modifiedTime,mimeType,size,webViewLink,fileExtension)")
                .setPageToken(nextPageToken)
                .execute()
            arrayList.addAll(execute.files)
            nextPageToken = execute.nextPageToken
        } while (nextPageToken != null)
        fragment.diComponent.fileViewModel().sortFiles(
            arrayList,
            fragment.diComponent.settingsPrefs().getInt("GOOGLE_DRIVE_SORT_TYPE"),
            fragment.diComponent.settingsPrefs().getInt("GOOGLE_DRIVE_SORT_ORDER"),
            OpenFolderResultHandler(fragment)
        )
    }

}
