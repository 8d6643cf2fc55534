/*
 * Handles a long press on a file row. For a selectable row it starts the adapter's action mode if
 * none is active and marks the pressed row selected. It then refreshes the count and sets the
 * select-all icon. A row that is not selectable is treated like a plain tap through the holder's
 * handleItemClick.
 */
package app.dropbox.selection

import android.app.Activity
import android.view.ActionMode
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.adapters.base.StorageBaseAdapter

class ItemLongClickListener(
    private val selectable: Boolean, private val holder: FileItemViewHolder, private val item: MediaFileItem
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        if (this.selectable) {
            // Read before notifyDataSetChanged, after which the adapter position can be
            // NO_POSITION until the next layout pass.
            val adapterPosition = this.holder.adapterPosition
            val storageBaseAdapter: StorageBaseAdapter = this.holder.adapter
            val actionModeActive: Boolean = storageBaseAdapter.isActionModeActive
            val previousActivity: Activity = storageBaseAdapter.activity
            if (!actionModeActive) {
                // The adapter itself serves as the ActionMode.Callback.
                previousActivity.startActionMode(storageBaseAdapter)
                storageBaseAdapter.notifyDataSetChanged()
            }
            // Called twice with the third argument true and then false; both calls mark the row as
            // selected.
            storageBaseAdapter.setItemSelected(adapterPosition, true, true)
            storageBaseAdapter.setItemSelected(adapterPosition, true, false)
            storageBaseAdapter.updateSelectionCount()
            val currentActionMode: ActionMode? = storageBaseAdapter.actionMode
            if (currentActionMode != null) {
                val selectAllItem: MenuItem =
                    currentActionMode.getMenu().findItem(R.id.selectAll)
                if (storageBaseAdapter.selectedIds.size == storageBaseAdapter.getItemCount()) {
                    selectAllItem.setIcon(ContextCompat.getDrawable(previousActivity, R.drawable.ic_select_all))
                } else {
                    selectAllItem.setIcon(
                        ContextCompat.getDrawable(
                            previousActivity, R.drawable.ic_radio_unchecked
                        )
                    )
                }
            }
        } else {
            this.holder.handleItemClick(this.holder.getLayoutPosition(), this.item)
        }
        // True in both branches consumes the long press, so no ordinary click fires after it.
        return true
    }
}
