/*
 * Hands binding.constraintRoot to FileViewHolder as the item view, so that view, not necessarily
 * the binding's root, is what the RecyclerView lays out.
 */
package app.listeners

import app.binding.ItemViewBinding
import app.dropbox.selection.FileViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxAdapter

/**
 * Dropbox row holder of the second layout (view type 2); its taps go through the shared
 * dispatcher (kind 18) and its long taps through LongClickHandler (1), like DropBoxViewHolder's.
 */
class ItemTypeAdapterB(
    adapter: DropBoxAdapter,
    val binding: ItemViewBinding
) : FileViewHolder(adapter, binding.constraintRoot) {

    companion object {
        /**
         * View type for this row, 2.
         */
        const val VIEW_TYPE = 2
    }
}
