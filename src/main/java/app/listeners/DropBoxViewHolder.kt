package app.listeners

import app.binding.FileViewBinding
import app.dropbox.selection.FileViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxAdapter

/**
 * Dropbox list row holder; the adapter is kept by FileViewHolder.
 */
class DropBoxViewHolder(
    adapter: DropBoxAdapter,
    val binding: FileViewBinding
) : FileViewHolder(adapter, binding.asConstraintLayout()) {

    companion object {
        /**
         * View type for this row, 0.
         */
        const val VIEW_TYPE = 0
    }
}
