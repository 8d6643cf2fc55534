package viewholders

import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter.MediaGridAdapter
import app.binding.ImageStateBinding

/**
 * The root view comes from binding.rootLayout; the adapter is kept but unused here.
 */
class PictureViewHolder(
    private val adapter: MediaGridAdapter, val binding: ImageStateBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
