/*
 * Handles taps and long-presses on rows of the Dropbox file list. While action mode is active, a
 * tap toggles that row's selection in the adapter. Otherwise, a folder tap moves the fragment into
 * that folder and a file tap goes to the callback. A long-press starts action mode if needed and
 * selects the row. If an earlier long-press left an anchor, it also selects every row between the
 * two. Every tap clears the anchor, so a range spans only two long-presses in a row.
 */
package app.dropbox.selection

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.FileBrowserBinding
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FileMetadata as DocumentItem
import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.FolderMetadata as FolderItem
import com.dropbox.core.v2.files.Metadata
import com.dropbox.core.v2.files.Metadata as FileItem
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxFragment

/**
 * Holds no selection state of its own; reads and writes all of it through the shared adapter.
 */
abstract class FileViewHolder(val adapter: SelectionAdapter, view: ConstraintLayout) :
    RecyclerView.ViewHolder(view) {
    fun handleClick(file: FileItem) {
        val isActive = adapter.actionModeCallback.active
        val callback: DropBoxCallback = adapter.callback
        // In selection mode the toggled row is looked up in the adapter's current list at this
        // holder's position rather than taken from file, and its new state is the inverse of
        // whether its key hash is already in selectedIds.
        if (isActive) {
            val i: Int = this.adapterPosition + 0
            val result = (adapter as DropBoxAdapter).currentList[i] as FileItem
            adapter.setItemSelected(
                i,
                !adapter.selectedIds.contains(result.key().hashCode()),
                true
            )
        } else if (file is FolderItem) {
            layoutPosition

            val fragment: DropBoxFragment = callback.fragment
            // Navigation is reset before currentPath changes; a folder with no display path leaves
            // an empty path.
            DropBoxFragment.resetNavigation(fragment)
            fragment.currentPath = (file as FolderItem).path ?: "".toString()
            (fragment.getBinding() as FileBrowserBinding).breadcrumb.setBreadcrumb(
                fragment.currentPath
            )
            // The listing is reloaded only after both currentPath and the breadcrumb hold the new
            // folder.
            fragment.reloadFiles()
        } else if (file is DocumentItem) {
            val layoutPosition2: Int = layoutPosition
            callback.onFileClicked(file as DocumentItem)
        }
        // Runs after every tap, selection toggles included, so the next long-press starts a new
        // range instead of extending an old one.
        adapter.anchorPosition = -1
    }

    fun onLongClick() {
        val i = this.adapterPosition
        val position = i - 0

        val startActionModeIfNeeded = adapter.actionModeCallback
        if (!startActionModeIfNeeded.active) {
            adapter.activity.startActionMode(startActionModeIfNeeded)
            // Rebinds every row once action mode starts.
            adapter.notifyDataSetChanged()
        }

        // The pressed row is selected with a title update; if it is already selected,
        // setItemSelected returns without any change.
        adapter.setItemSelected(position, true, true)
        if (adapter.anchorPosition != -1) {
            // Example: anchor 2 and a long-press at 5 select rows 2 through 5 inclusive; pressing
            // 5 then 2 selects the same range.
            val min = Math.min(adapter.anchorPosition, position)
            val max = Math.max(adapter.anchorPosition, position)
            var i2 = min
            while (i2 <= max) {
                // Per-row title updates are suppressed here and done once after the loop.
                adapter.setItemSelected(i2, true, false)
                i2++
            }
            adapter.updateSelectionTitle()
        }
        // This row becomes the anchor for the next long-press.
        adapter.anchorPosition = position
    }
}

/** A row's key: its lower-case path (selection is kept by the key's hash). */
internal fun FileItem.key(): String? = pathLower

/** A folder's path as shown. */
private val FolderItem.path: String? get() = pathDisplay
