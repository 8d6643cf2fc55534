/*
 * Holds the views of one file row and routes taps on it. bind installs a ClickDispatcher for taps
 * and an ItemLongClickListener for long presses. handleItemClick toggles the row's selection while
 * the adapter's action mode is active and otherwise hands the item to the adapter's itemClick
 * callback. All views are looked up once in init, so the row layout must contain every listed id.
 */
package app.dropbox.selection

import android.view.ActionMode
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.adapters.base.StorageBaseAdapter
import com.google.android.material.card.MaterialCardView

class FileItemViewHolder(val adapter: StorageBaseAdapter, view: View) :
    RecyclerView.ViewHolder(view), View.OnClickListener {
    val cardView: MaterialCardView
    val itemCheck: ImageView
    val itemDate: TextView
    val itemFrame: ConstraintLayout
    val itemIcon: ImageView
    val itemMenu: ImageView
    val itemName: TextView
    val itemSize: TextView
    val toggleFavorite: ImageView
    val unFavorite: ImageView

    /**
     * bind registers ClickDispatcher on itemView rather than this holder, so taps wired there
     * never reach this empty method.
     */
    override fun onClick(v: View?) {
    }

    init {
        cardView = itemView.findViewById(R.id.cardView)
        itemFrame = itemView.findViewById(R.id.item_frame)
        itemIcon = itemView.findViewById(R.id.item_icon)
        itemName = itemView.findViewById(R.id.item_name)
        itemMenu = itemView.findViewById(R.id.item_menu)
        itemSize = itemView.findViewById(R.id.item_size)
        itemDate = itemView.findViewById(R.id.item_date)
        itemCheck = itemView.findViewById<ImageView>(R.id.item_check)
        toggleFavorite = itemView.findViewById(R.id.toggle_favorite)
        unFavorite = itemView.findViewById(R.id.un_favorite)
    }

    fun bind(
        mediaFileItem: MediaFileItem,
        selectable: Boolean,
        callback: (View, Int) -> Unit
    ) {
        // The callback runs before the listeners are replaced and gets the current adapter
        // position, which is RecyclerView.NO_POSITION (-1) while the holder awaits layout.
        callback.invoke(itemView, this.getAdapterPosition())
        // Listeners are replaced on every bind, so a recycled holder always acts on the item it
        // was last bound to.
        itemView.setOnClickListener(ClickDispatcher(0, this, mediaFileItem))
        itemView.setOnLongClickListener(ItemLongClickListener(selectable, this, mediaFileItem))
    }

    fun handleItemClick(position: Int, item: Any?) {
        // In action mode a tap flips selection: the new state is the inverse of whether this row's
        // key is already in selectedIds.
        if (adapter.isActionModeActive) {
            val adapterPosition: Int = this.getAdapterPosition()
            adapter.setItemSelected(
                adapterPosition, !adapter.selectedIds.contains(
                    adapter.getItemKey(adapterPosition)
                ), true
            )
            // Example: with 5 items and 5 selected ids the select-all icon becomes ic_select_all,
            // and after one is deselected (4 of 5) it becomes ic_radio_unchecked.
            val currentActionMode: ActionMode? = adapter.actionMode
            if (currentActionMode != null) {
                val selectAllItem: MenuItem =
                    currentActionMode.getMenu().findItem(R.id.selectAll)
                if (adapter.selectedIds.size == adapter.getItemCount()) {
                    selectAllItem.setIcon(
                        ContextCompat.getDrawable(
                            adapter.activity, R.drawable.ic_select_all
                        )
                    )
                    return
                }
                selectAllItem.setIcon(
                    ContextCompat.getDrawable(
                        adapter.activity, R.drawable.ic_radio_unchecked
                    )
                )
                return
            }
            return
        }
        // Outside action mode the position passed in is used, not the holder's adapter position.
        adapter.itemClick.invoke(item, position)
    }
}
