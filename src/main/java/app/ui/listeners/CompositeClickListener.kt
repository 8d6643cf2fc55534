package app.ui.listeners

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxItemMenuListener
import com.google.common.collect.ImmutableList
import app.listeners.ItemTypeAdapterB
import app.ui.listeners.r_2
import app.ui.listeners.t_2
import app.ui.listeners.v_2
import m1.g1_2
import m1.h1_2
import m1.x0_2
import y7.a0_2
import y7.e1_2

/** Click listener that runs one of two handlers, chosen by [_value], on four captured values. */
class CompositeClickListener(
    val _value: Int,
    val _owner: Any,
    val _controller: Any,
    val _item: Any,
    val _holder: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (_value) {
            0 -> {
                // All four captured values are cast up front. A wrong type in any of them throws
                // before the player check runs.
                val adapter = _owner as t_2
                val player = _controller as x0_2
                val trackGroup = _item as g1_2
                val track = _holder as r_2
                // The selection is rebuilt only when r0(29) returns true. Otherwise the click has
                // no effect and the sheet stays open.
                if (player.r0(29)) {
                    player.J0(
                        player.H0().b()
                            .h(h1_2(trackGroup, ImmutableList.of(track.b)))
                            .i(track.a.b.c, false)
                            .b()
                    )
                    // adapter.e and the dismissal of b0 run only after J0 has applied the new
                    // parameters.
                    adapter.e(track.c)
                    (adapter.c as v_2).b0.dismiss()
                }
            }
            else -> {
                val context = _owner as Context
                val holder = _controller as ItemTypeAdapterB
                val item = _item as e1_2
                val adapter = _holder as DropBoxAdapter
                // The theme wrapper styles the popup with popupMenuStyle without changing the
                // theme of the context that was passed in.
                val wrapper = ContextThemeWrapper(context, R.style.popupMenuStyle)
                val menu = PopupMenu(wrapper, holder.binding.root, 8388613)
                menu.inflate(R.menu.menu_main)
                // The share entry is visible only for a0_2 items. It is hidden for every other
                // e1_2.
                menu.menu.findItem(R.id.share).setVisible(item is a0_2)
                // The listener is attached before show, so the first tap on a menu item is already
                // handled.
                menu.setOnMenuItemClickListener(DropBoxItemMenuListener(adapter, item, holder))
                menu.show()
            }
        }
    }
}
