/*
 * Hands the live ActionMode and its custom view to the adapter on creation and takes them back on
 * destruction, when it also empties selectedIds and redraws every row; active reports whether a
 * mode is alive.
 */
package app.dropbox.selection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * The action mode of a selection: while it is active the rows show their checkboxes, the action
 * bar shows the selected count and the screen shows the selection's actions; ending it clears the
 * selection. kind tells which list the mode belongs to (1: Dropbox).
 */
class SelectionActionCallback(
    private val adapter: SelectionAdapter,
    private val kind: Int
) : ActionMode.Callback {

    var active: Boolean = false
        private set

    val isActive: Boolean get() = active

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        active = true
        adapter.actionMode = mode
        mode.customView = adapter.actionBarBinding.root
        adapter.updateSelectionTitle()
        adapter.callback.fragment.updateSelectionMode(true)
        return true
    }

    /**
     * false: the menu was not changed.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    /**
     * false: menu item clicks are not handled here.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {
        active = false
        adapter.actionMode = null
        adapter.selectedIds.clear()
        // Called after clearing, so the share button sees an empty selection.
        adapter.callback.enableShareButton(adapter.selectedIds)
        adapter.callback.fragment.updateSelectionMode(false)
        adapter.notifyDataSetChanged()
    }
}
