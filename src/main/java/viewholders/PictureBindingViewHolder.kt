package viewholders

import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter.PictureAdapter
import app.binding.FileViewBinding

/**
 * A date header; the adapter is read by the header when it binds.
 */
class PictureBindingViewHolder(
    val adapter: PictureAdapter, val binding: FileViewBinding
) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {

    companion object{
        /**
         * View type 0 identifies this holder among the adapter's item types.
         */
        const val VIEW_TYPE = 0
    }
}
