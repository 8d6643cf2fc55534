package app.ui.listeners

import android.view.View
import com.evtavo.office.ss.control.ExcelView
import app.model2.App
import app.playback.service.MusicServiceHelper
import app.ui.files.FileListAdapter
import app.worker.HomeItemAdapter
import queue.QueueAdapter

/** Click listener that runs one of several handlers, chosen by [type], with the position [_controller]. */
class IndexedClickListener : View.OnClickListener {

    val type: Int
    val _controller: Int
    val _owner: Any

    /**
     * This constructor always sets type to 2, the QueueAdapter branch.
     */
    constructor(controller: Int, owner: QueueAdapter) {
        type = 2
        _controller = controller
        _owner = owner
    }

    override fun onClick(v: View) {
        // Any type outside 1 to 3 is handed to ExcelView.a together with the clicked view, so
        // _owner must then be an ExcelView.
        when (type) {
            1 -> {
                val holder = _owner as HomeItemAdapter
                (holder.callback as (Int) -> Unit).invoke(_controller)
            }
            2 -> {
                val adapter = _owner as QueueAdapter
                val service = MusicServiceHelper.service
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
