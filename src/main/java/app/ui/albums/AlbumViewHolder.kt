package app.ui.albums

import androidx.recyclerview.widget.RecyclerView
import app.binding.AudioItemBinding
import app.model2.Album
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

    /**
     * Runs block for the row, then wires the row's click to this album.
     */
    fun bind(item: Album, block: (Album, Int) -> Unit) {
        block(item, bindingAdapterPosition)
        binding.root.setOnClickListener { adapter.onClick(item) }
    }
}
