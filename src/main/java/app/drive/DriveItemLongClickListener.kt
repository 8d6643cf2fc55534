/*
 * A long press selects the row at its current layout position through the adapter and returns
 * true, so no ordinary click follows.
 */
package app.drive

import android.view.View
import app.dropbox.selection.BaseDriveViewHolder

/**
 * A long press starts selection mode with the row selected; kind 0 is a grid cell, 1 a list row.
 */
class DriveItemLongClickListener(
    private val holder: BaseDriveViewHolder,
    private val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        holder.adapter.startSelection(holder.layoutPosition)
        return true
    }
}
