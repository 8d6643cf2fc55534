/*
 * Opens a themed popup menu for one Dropbox list entry when its row is clicked, anchored to that
 * row's root view. The four constructor values are untyped and cast only on click, so a wrong type
 * fails only then. _value is never checked: the when has just an else branch, so every value takes
 * this path. Menu choices go to DropBoxItemMenuListener, which gets the adapter, the entry and the
 * row holder.
 */
package app.ui.listeners

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxItemMenuListener
import app.listeners.ItemTypeAdapterB
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.Metadata

/** Click listener that runs a handler, chosen by [_value], on four captured values. */
class CompositeClickListener(
    val _value: Int,
    val _owner: Any,
    val _controller: Any,
    val _item: Any,
    val _holder: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (_value) {
            else -> {
                val context = _owner as Context
                val holder = _controller as ItemTypeAdapterB
                val item = _item as Metadata
                val adapter = _holder as DropBoxAdapter
                // Wrapping the context in popupMenuStyle styles this menu without changing the
                // owner's own theme.
                val wrapper = ContextThemeWrapper(context, R.style.popupMenuStyle)
                val menu = PopupMenu(wrapper, holder.binding.root, 8388613)
                menu.inflate(R.menu.menu_main)
                // The share entry is visible only for files. It is hidden for folders and every
                // other entry.
                menu.menu.findItem(R.id.share).setVisible(item is FileMetadata)
                menu.setOnMenuItemClickListener(DropBoxItemMenuListener(adapter, item, holder))
                menu.show()
            }
        }
    }
}
