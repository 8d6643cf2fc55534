package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import androidx.lifecycle.lifecycleScope
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Renames one Drive file with the name the rename dialog returns. With the row's position the
 * result redraws that row (RenameFileAction); without it the file's name is updated in place and
 * the list redrawn (renameDriveFile).
 */
class RenameFileListener(
    private val fragment: GoogleDriveFragment,
    private val file: com.google.api.services.drive.model.File,
    private val position: Int
) : Function1<String, Unit> {

    constructor(fragment: GoogleDriveFragment, file: File) : this(fragment, file, -1)

    /**
     * Launches the rename on the IO dispatcher inside the fragment's lifecycle scope, so leaving
     * the screen cancels it.
     */
    override fun invoke(newName: String) {
        if (position < 0) {
            // Runs on the IO dispatcher; the success callback touches the adapter and shows a toast.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                fragment.renameDriveFile(file, newName)
            }
            return
        }
        fragment.run {
            lifecycleScope.launch(
                Dispatchers.IO,
                block = RenameFileAction(fragment, file, newName, position)
            )
        }
    }
}
