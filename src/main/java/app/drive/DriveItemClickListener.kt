/*
 * Reads the holder's adapter and layout position at click time, then either passes the tap on or
 * builds a fresh popup menu for each click.
 */
package app.drive

import android.view.View
import android.widget.PopupMenu
import app.dropbox.selection.BaseDriveViewHolder
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.api.services.drive.model.File

/**
 * kind 0 opens the row's menu (its choice acts on the adapter's current file at the row's position
 * alone: a reload that finds equal files does not bind the row again, so [file] can be an older
 * copy); kind 1 is a tap on the row.
 */
class DriveItemClickListener(
    private val holder: BaseDriveViewHolder,
    private val file: File,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val adapter = holder.adapter
        val position = holder.layoutPosition
        if (kind != 0) {
            adapter.onRowClicked(file, position)
            return
        }
        // Shadows the constructor's file for the menu branch only.
        val file = adapter.currentList[position]
        val menu = PopupMenu(view.context, view)
        menu.inflate(R.menu.menu_main)
        // Folders can't be shared.
        menu.menu.findItem(R.id.share)?.isVisible = file.mimeType != "application/vnd.google-apps.folder"
        menu.setOnMenuItemClickListener { item ->
            adapter.selectedList2.clear()
            // A menu choice makes this file the whole selection, keyed by its id's hash code like
            // the adapter's own keys.
            adapter.selectedList2.add(file.id.hashCode())
            adapter.onSelectionChanged?.invoke(item.itemId, file, position)
            // The choice is consumed even when onSelectionChanged is null.
            true
        }
        menu.show()
    }
}
