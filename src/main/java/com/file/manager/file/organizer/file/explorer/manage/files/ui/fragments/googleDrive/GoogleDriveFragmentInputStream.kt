/*
 * Opens a Drive file's content as a stream: Google Docs files are exported through the fragment's
 * service helper, while other files are opened by id and the returned task is awaited.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.google.api.services.drive.model.File
import driveutils.Constants2
import kotlinx.coroutines.tasks.await
import java.io.InputStream

internal suspend fun getInputStream(file: File, googleDriveFragment: GoogleDriveFragment): InputStream {
    return if (Constants2.isGoogleDoc(file)) {
        googleDriveFragment.mDriveServiceHelper.exportFile(file.id)
    } else {
        googleDriveFragment.mDriveServiceHelper.openFileUsingId(file.id).await()
    }
}
