/*
 * Keeps the Dropbox list's multi-selection and drives the contextual action mode around it. Rows
 * are diffed by lower-case path, and selection is stored as those paths' hash codes, so it does
 * not depend on row positions. setItemSelected changes one row at a time. It refreshes the share
 * button, the row and optionally the title, and ends action mode once nothing is selected.
 * clearSelection empties the set and rebinds every row, while updateItems replaces the list
 * without touching the selection.
 */
package app.dropbox.selection

import android.view.ActionMode
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.FileBrowserBinding
import app.binding.SelectionActionBarBinding
import com.dropbox.core.v2.files.Metadata
import com.dropbox.core.v2.files.Metadata as FileItem
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.configureActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxCallback
import java.util.LinkedHashSet
import kotlin.math.min

abstract class SelectionAdapter(
    val binding: FileBrowserBinding,
    activity: MainActivity,
    val callback: DropBoxCallback
) : ListAdapter<Metadata, FileViewHolder>(MetadataDiff) {
    val activity: BaseActivity = activity

    /**
     * Null when no action mode is running; both methods that use it check for null first.
     */
    var actionMode: ActionMode? = null

    init {
        activity.configureActivity()
        activity.getResources()
    }

    /**
     * Hash codes of the selected rows' lower-case paths, not positions, kept in insertion order.
     */
    val selectedIds: LinkedHashSet<Int> = LinkedHashSet<Int>()
    /**
     * Inflated once and reused, which is why updateSelectionTitle compares the title before
     * setting it.
     */
    val actionBarBinding: SelectionActionBarBinding =
        SelectionActionBarBinding.inflate(activity.getLayoutInflater())

    /**
     * Position of the last long-pressed row, or -1 when there is none.
     */
    var anchorPosition: Int = -1

    val actionModeCallback: SelectionActionCallback = SelectionActionCallback(this, 1)

    fun setItemSelected(position: Int, selected: Boolean, updateTitle: Boolean) {
        // The key is looked up by position in the current list, so position must be valid for that
        // list.
        val result: Int? =
            ((this as DropBoxAdapter).currentList!!.get(position) as FileItem).key().hashCode()

        if (result == null) return

        // Early return if no state change
        if (selected && selectedIds.contains(result)) return
        // Returning here also skips the share-button update, the row rebind and the check that
        // ends action mode.
        if (!selected && !selectedIds.contains(result)) return


        if (selected) {
            selectedIds.add(result)
        } else {
            selectedIds.remove(result)
        }

        callback.updateShareButton(selectedIds)

        // Rebinds only this row.
        notifyItemChanged(position + 0)
        if (updateTitle) updateSelectionTitle()

        // Only a deselection can empty the set, so deselecting the last row ends action mode.
        if (selectedIds.isEmpty()) {
            finishActionMode()
        }
    }


    fun updateSelectionTitle() {
        val total = currentList!!.size
        // Ids can outlive their rows after updateItems, so the count is capped at the list size: 3
        // ids with 2 rows shows "2 Selected".
        val selected: Int = min(selectedIds.size, total)
        val title: String = "$selected Selected"

        // The text is set and the action mode invalidated only when the title actually changes.
        if (actionBarBinding.titleText.text != title) {
            actionBarBinding.titleText.text = title
            actionMode?.invalidate()
        }
    }


    fun finishActionMode() {
        if (actionMode != null) {
            actionMode!!.finish()
        }
    }

    /**
     * Clears the selection and leaves action mode.
     */
    fun clearSelection() {
        selectedIds.clear()
        finishActionMode()
        // Rebinds every row, since any of them may have been selected.
        notifyDataSetChanged()
    }

    fun refreshSelectionState() = clearSelection()

    /**
     * Shows these items instead of the current list (a search result, or the list after a
     * delete).
     */
    fun updateItems(items: List<Metadata>) {
        // The selection set is left as it is; ids whose paths are no longer in the list stay in
        // it.
        submitList(items)
    }

    private object MetadataDiff : DiffUtil.ItemCallback<Metadata>() {
        /**
         * A row counts as the same item across lists when its lower-case path matches, the same
         * value the selection key is hashed from.
         */
        override fun areItemsTheSame(oldItem: Metadata, newItem: Metadata): Boolean =
            oldItem.pathLower == newItem.pathLower

        /**
         * Content changes are detected with the metadata's equals.
         */
        override fun areContentsTheSame(oldItem: Metadata, newItem: Metadata): Boolean = oldItem == newItem
    }
}
