package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import androidx.lifecycle.lifecycleScope
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RenameFileListener(val fragment: GoogleDriveFragment, val file : File) : (String) -> Unit {
    override fun invoke(newName: String){
        // Runs on the IO dispatcher; the success callback touches the adapter and shows a toast.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            fragment.renameDriveFile(file, newName)
        }
    }
}
