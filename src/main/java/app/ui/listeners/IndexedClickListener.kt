package app.ui.listeners

import android.view.View
import com.evtavo.office.ss.control.ExcelView
import app.model2.App
import files.FileListAdapter
import items.ListHolder
import items.onItemClick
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
        // Any type outside 1 to 3 is handed to ExcelView.a together with the clicked view, so
        // _owner must then be an ExcelView.
        when (type) {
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
                // The row's position picks the app whose menu opens.
                adapter.onMenuClick.invoke(adapter.currentList[_controller] as App)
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
