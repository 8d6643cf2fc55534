/*
 * Renames a Drive file by passing its id and a new File object that carries only the new name. On
 * success, a callback on the main thread updates the local item; on failure, the shared error
 * callback handles it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.google.android.gms.tasks.TaskExecutors
import kotlinx.coroutines.CoroutineScope

class RenameFileAction(
    private val fragment: GoogleDriveFragment,
    private val file: com.google.api.services.drive.model.File,
    private val newName: String,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(p1: CoroutineScope): Unit = run {

        val temFile: com.google.api.services.drive.model.File =
            com.google.api.services.drive.model.File()
        temFile.setName(newName)

        fragment.mDriveServiceHelper.run {
            this.renameFile(file.id, temFile)
                .addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    RenameSuccessCallback(
                        fragment = fragment,
                        file = file,
                        newName = newName,
                        position
                    )
                )
                .addOnFailureListener(GoogleDriveCallback(2, fragment))
        }
    }

}
