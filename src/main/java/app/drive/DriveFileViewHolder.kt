package app.drive

import app.binding.ItemViewBinding
import app.dropbox.selection.BaseDriveViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive.GoogleDriveAdapter

/**
 * A Drive file in the list layout.
 */
class DriveFileViewHolder(
    override val adapter: GoogleDriveAdapter,
    val binding: ItemViewBinding
) : BaseDriveViewHolder(binding.root)
