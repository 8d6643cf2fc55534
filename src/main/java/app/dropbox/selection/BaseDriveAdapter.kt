/*
 * Selection lives in selectionMode.enabled and selectedList2: startSelection and toggleSelection
 * change one key and redraw one row, while entering or leaving the mode redraws every row and
 * calls the fragment callback.
 */
package app.dropbox.selection

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.callback.FragmentCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.google.api.services.drive.model.File
import java.util.LinkedHashSet

/**
 * Drive files with a selection: selectedList2 holds the hash codes of the selected files' ids.
 * While selection mode is on, a tap toggles a row; otherwise it goes to onItemClick. The
 * fragment's callback shows the selection actions when the mode starts and hides them when it
 * ends.
 */
abstract class BaseDriveAdapter(
    val fragmentCallback: FragmentCallback,
    val activity: MainActivity,
    val onItemClick: (File, Int) -> Unit
) : ListAdapter<File, BaseDriveViewHolder>(DriveFileDiff) {

    class SelectionMode {
        var enabled = false
    }

    /**
     * A set, so selecting a row twice keeps one key; LinkedHashSet keeps the order rows were
     * selected in.
     */
    val selectedList2: LinkedHashSet<Int> = LinkedHashSet()

    val selectionMode = SelectionMode()

    /**
     * Starts selection mode if needed and selects the row.
     */
    fun startSelection(position: Int) {
        // Skipping setSelectMode when the mode is already on avoids a second showLayouts and a
        // full redraw.
        if (!selectionMode.enabled) {
            setSelectMode(true)
        }
        selectedList2.add(getItem(position).id.hashCode())
        notifyItemChanged(position)
    }

    /**
     * Selects or deselects the row; deselecting the last one ends selection mode.
     */
    fun toggleSelection(position: Int) {
        val key = getItem(position).id.hashCode()
        // remove returns false when the key was absent, so one call both deselects and picks the
        // select branch.
        if (!selectedList2.remove(key)) {
            selectedList2.add(key)
        }
        notifyItemChanged(position)
        // Tapping the only selected row removes its key, empties the set and ends the mode, hiding
        // the selection layouts.
        if (selectedList2.isEmpty()) {
            exitSelectionMode()
        }
    }

    /**
     * A tap on a row: toggles it in selection mode, opens it otherwise.
     */
    fun onRowClicked(file: File, position: Int) {
        if (selectionMode.enabled) {
            toggleSelection(position)
        } else {
            onItemClick(file, position)
        }
    }

    fun setSelectMode(enabled: Boolean) {
        if (!enabled) {
            exitSelectionMode()
            return
        }
        selectionMode.enabled = true
        fragmentCallback.showLayouts()
        notifyDataSetChanged()
    }

    fun exitSelectionMode() {
        selectionMode.enabled = false
        // Clearing here keeps the set empty whenever the mode is off.
        selectedList2.clear()
        fragmentCallback.hideLayouts()
        notifyDataSetChanged()
    }

    /**
     * Shows these files instead of the current list (a search result, for example).
     */
    fun updateItems(items: List<File>) {
        // Keys of files that survive into the new list stay selected, since the set is not touched
        // here.
        submitList(items)
    }

    private object DriveFileDiff : DiffUtil.ItemCallback<File>() {
        /**
         * Rows match by Drive id; a changed field under the same id rebinds the row in place.
         */
        override fun areItemsTheSame(oldItem: File, newItem: File): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: File, newItem: File): Boolean = oldItem == newItem
    }
}
