package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RenameFileListener(
    private val fragment: GoogleDriveFragment,
    private val file: com.google.api.services.drive.model.File,
    private val position: Int
) : Function1<String, Unit> {
    /**
     * Launches the rename on the IO dispatcher inside the fragment's lifecycle scope, so leaving
     * the screen cancels it.
     */
    override fun invoke(newName: String) {
        fragment.run {
            lifecycleScope.launch(
                Dispatchers.IO,
                block = RenameFileAction(fragment, file, newName, position)
            )
        }
    }
}
