/*
 * Handles a row's popup menu. Before any action, the selection is reset to just this row's item,
 * keyed by the hash of its lowercase path, so fragment actions that work on the selection, such as
 * copy or cut, act on this item alone. Then prepareItemAction runs and the chosen entry is
 * dispatched.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import android.view.MenuItem
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.DropboxDetailsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import app.listeners.ItemTypeAdapterB
import com.dropbox.core.v2.files.Metadata as FileItem
import kotlinx.coroutines.launch

class DropBoxItemMenuListener(
    val adapter: DropboxAdapter,
    val item: FileItem,
    val viewHolder: ItemTypeAdapterB
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        adapter.selectedIds.clear()
        adapter.selectedIds.add(item.pathLower.hashCode())
        val id = menuItem.itemId
        // Read now, so the delete callback, which runs later after confirmation, gets the row's
        // position at the time the menu was used.
        val position = viewHolder.layoutPosition
        val fragment = adapter.callback.fragment
        fragment.prepareItemAction()
        when (id) {
            R.id.copy -> fragment.copyOrCut(true)
            R.id.cut -> fragment.copyOrCut(false)
            R.id.delete -> DeleteBottomSheet.newInstance({ _: Boolean -> fragment.deleteItem(item, position) }, true)
                .show(fragment.childFragmentManager, "delete_dialog")
            R.id.details -> DropboxDetailsDialog(item).show(fragment.childFragmentManager, "drop_box_details_dialog")
            R.id.rename -> fragment.renameItem(item)
            // Sharing is started in a coroutine on the fragment's lifecycleScope.
            R.id.share -> fragment.lifecycleScope.launch { DropBoxMenuItemLoad(fragment, item) }
        }
        // Returning false reports the click as not consumed.
        return false
    }

}
