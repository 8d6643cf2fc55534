package app.ui.albums

import androidx.recyclerview.widget.RecyclerView
import app.binding.AudioItemBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.albums.AlbumAdapter

/**
 * Holder for one album row; it keeps its adapter alongside the row binding.
 */
class AlbumViewHolder(
    val adapter: AlbumAdapter,
    val binding: AudioItemBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {
    companion object {
        const val defaultType = 0
    }
}
