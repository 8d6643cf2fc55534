package app.dropbox.selection

import android.view.ActionMode
import app.binding.FileBrowserBinding
import app.binding.SelectionActionBarBinding
import app.diff.ItemDiffCallback
import app.model.FileItem
import app.ui.listeners.FileListAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.configureActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxCallback
import java.util.LinkedHashSet
import kotlin.math.min

/**
 * Selection is tracked by the hash of each item's key, not by position, so it survives list
 * reordering. Two keys with equal hashes count as one selection.
 */
abstract class SelectionAdapter(
    val binding: FileBrowserBinding,
    activity: MainActivity,
    val callback: DropBoxCallback
) : FileListAdapter(ItemDiffCallback()) {
    val activity: BaseActivity = activity

    var actionMode: ActionMode? = null

    init {
        activity.configureActivity()
        activity.getResources()
    }

    val selectedIds: LinkedHashSet<Int?> = LinkedHashSet<Int?>()
    val actionBarBinding: SelectionActionBarBinding =
        SelectionActionBarBinding.inflate(activity.getLayoutInflater())

    var anchorPosition: Int = -1

    val actionModeCallback: SelectionActionCallback = SelectionActionCallback(this, 1)

    /**
     * A call that would not change the state returns early. This avoids extra redraws and
     * share-button updates.
     */
    fun setItemSelected(position: Int, selected: Boolean, updateTitle: Boolean) {
        val result: Int? =
            ((this as DropBoxAdapter).currentList!!.get(position) as FileItem).key().hashCode()

        if (result == null) return

        // Early return if no state change
        if (selected && selectedIds.contains(result)) return
        if (!selected && !selectedIds.contains(result)) return


        if (selected) {
            selectedIds.add(result)
        } else {
            selectedIds.remove(result)
        }

        // The share button gets the live set after each real change.
        callback.updateShareButton(selectedIds)

        notifyItemChanged(position + 0)
        if (updateTitle) updateSelectionTitle()

        // Removing the last selection ends action mode. Starting with an empty set never ends it,
        // because a deselect of an absent item returns early.
        if (selectedIds.isEmpty()) {
            finishActionMode()
        }
    }


    fun updateSelectionTitle() {
        val total = currentList!!.size
        // The count is capped at the list size, so stale ids left after the list shrinks cannot
        // show more than the list holds.
        val selected: Int = min(selectedIds.size, total)
        val title: String = "$selected Selected"

        // The title is only set, and the menu invalidated, when the text actually differs.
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
}
