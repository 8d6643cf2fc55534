/*
 * Forwards a long click to the row holder's own onLongClick, casting the holder to
 * DropBoxViewHolder for kind 0 and to ItemTypeAdapterB for any other kind.
 */
package app.listeners

import android.view.View
import app.dropbox.selection.FileViewHolder

class LongClickHandler(
    val holder: FileViewHolder,
    val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        when (kind) {
            0 -> {
                val dropBoxHolder = holder as DropBoxViewHolder
                dropBoxHolder.onLongClick()
            }

            else -> {
                val typeAdapterHolder = holder as ItemTypeAdapterB
                typeAdapterHolder.onLongClick()
            }
        }
        // Returning true consumes the long click in every case.
        return true
    }
}
