/*
 * Holds one SearchFilterBinding row for TagAdapter and routes that row's clicks to a
 * ClickDispatcher built with code 23, the adapter and this holder.
 */
package app.albums

import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchFilterBinding
import app.dropbox.selection.ClickDispatcher

class AlbumViewHolder(adapter: TagAdapter, val binding: SearchFilterBinding) :

    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    init {
        binding.root.setOnClickListener(ClickDispatcher(23, adapter, this))
    }

}
