/*
 * Holds one row's binding, with its root as the item view, plus the adapter; ITEM_VIEW_TYPE gives
 * this row kind the value 0.
 */
package pictures.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding.FileViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PicturesAndVideosAdapter

class PictureViewHolder(
    val adapter: PicturesAndVideosAdapter,
    val binding: FileViewBinding
) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {
    companion object {
        const val ITEM_VIEW_TYPE = 0
    }
}
