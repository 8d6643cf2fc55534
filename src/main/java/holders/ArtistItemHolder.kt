/*
 * A RecyclerView holder for one artist row in the artist list. The caller's block fills the views,
 * and the holder wires the tap to the adapter.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import app.model2.Artist
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.artist.ArtistAdapter
import databinding.ItemArtistBinding

/**
 * One artist row; a tap on the row opens the artist through the adapter's onClick.
 */
class ArtistItemHolder(val adapter: ArtistAdapter, val binding: ItemArtistBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs block for the row, then wires the row's click to this artist.
     */
    fun bind(item: Artist, block: (Artist, Int) -> Unit) {
        // The block gets the adapter position, so the caller can fill the views from its own data
        // for that row.
        block(item, bindingAdapterPosition)
        // The listener is set again on every bind, so a recycled row always opens the artist it
        // now shows.
        binding.root.setOnClickListener { adapter.onClick(item) }
    }
}
