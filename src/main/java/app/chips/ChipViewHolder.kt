/*
 * Keeps one chip binding and, when constructed, sets a ClickDispatcher built from the adapter and
 * this holder as the click listener on the chip's root view.
 */
package app.chips

import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchFilterBinding
import app.dropbox.selection.ClickDispatcher

class ChipViewHolder(adapter: ChipListAdapter, val binding: SearchFilterBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    init {

        binding.getRoot().setOnClickListener(ClickDispatcher(24, adapter, this))
    }

    companion object {
        const val defaultPosition: Int = 0
    }
}
