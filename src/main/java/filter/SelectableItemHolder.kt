/*
 * Wraps one inflated chip and, when created, installs a click listener that carries this holder
 * and its adapter.
 */
package filter

import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchFilterBinding
import app.dropbox.selection.ClickDispatcher

/** A filter chip; taps go through the shared dispatcher, whose kind 1 selects the chip. */
class SelectableItemHolder(adapter: FilterAdapter, val binding: SearchFilterBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(ClickDispatcher(1, this, adapter))
    }
}
