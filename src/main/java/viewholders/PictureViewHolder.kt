package viewholders

import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter.PictureAdapter
import app.binding.ImageStateBinding

/**
 * A picture cell; the root view comes from binding.rootView, and the adapter is read by the cell
 * when it binds.
 */
class PictureViewHolder(
    val adapter: PictureAdapter, val binding: ImageStateBinding
) : RecyclerView.ViewHolder(binding.rootView)
