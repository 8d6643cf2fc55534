package viewholders

import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter.MediaGridAdapter
import app.binding.FileViewBinding

/**
 * The adapter is stored but not read in this class.
 */
class PictureBindingViewHolder(
    private val adapter: MediaGridAdapter, val binding: FileViewBinding
) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {

    companion object{
        /**
         * View type 0 identifies this holder among the adapter's item types.
         */
        const val VIEW_TYPE = 0
    }
}
