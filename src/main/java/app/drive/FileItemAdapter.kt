/*
 * onFileClick passes a tapped file and the holder's position at tap time to the adapter, which
 * toggles it in selection mode or opens it.
 */
package app.drive

import app.binding.FileViewBinding
import app.dropbox.selection.BaseDriveViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive.GoogleDriveAdapter
import com.google.api.services.drive.model.File

/**
 * A Drive file in the grid layout.
 */
class FileItemAdapter(
    override val adapter: GoogleDriveAdapter,
    val binding: FileViewBinding
) : BaseDriveViewHolder(binding.root) {

    fun onFileClick(file: File) {
        adapter.onRowClicked(file, layoutPosition)
    }
}
