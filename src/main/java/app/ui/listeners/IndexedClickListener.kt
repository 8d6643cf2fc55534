package app.ui.listeners

import android.view.View
import com.evtavo.office.ss.control.ExcelView
import files.FileListAdapter
import items.ListHolder
import app.ui.listeners.m_2
import app.ui.listeners.v_2
import playback.MusicServiceHolder
import songs.SongAdapter

/** Click listener that runs one of several handlers, chosen by [type], with the position [_controller]. */
class IndexedClickListener : View.OnClickListener {

    val type: Int
    val _controller: Int
    val _owner: Any

    /**
     * This constructor always sets type to 2, the SongAdapter branch.
     */
    constructor(controller: Int, owner: SongAdapter) {
        type = 2
        _controller = controller
        _owner = owner
    }

    override fun onClick(v: View) {
        // Any type outside 0 to 3 is handed to ExcelView.a together with the clicked view, so
        // _owner must then be an ExcelView.
        when (type) {
            0 -> {
                val adapter = _owner as m_2
                val selectedIndex = adapter.c
                val controlView = adapter.d
                // Choosing the index that is already selected skips v_2.b, but b0 is dismissed in
                // both cases.
                if (_controller != selectedIndex) {
                    v_2.b(controlView, adapter.b[_controller])
                }
                controlView.b0.dismiss()
            }
            1 -> {
                val holder = _owner as ListHolder
                (holder.onItemClick as (Int) -> Unit).invoke(_controller)
            }
            2 -> {
                val adapter = _owner as SongAdapter
                val service = MusicServiceHolder.service
                // Without a running service nothing plays. The adapter is still refreshed, so the
                // list redraws either way.
                if (service != null) {
                    service.playAt(_controller)
                }
                adapter.notifyDataSetChanged()
            }
            3 -> {
                val adapter = _owner as FileListAdapter
                adapter.onMenuClick.invoke(_controller)
            }
            else -> ExcelView.a(_owner as ExcelView, _controller, v)
        }
    }

    /**
     * The parameter order (owner, controller, item) differs from the field order. The third
     * argument becomes type, not an item.
     */
    constructor(owner: Any, controller: Int, item: Int) {
        type = item
        _owner = owner
        _controller = controller
    }
}
