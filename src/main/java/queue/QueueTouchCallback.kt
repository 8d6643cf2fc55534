/*
 * Lets queue rows be swiped away sideways, with no drag reordering. getMovementFlags allows only
 * START and END swipes, and onChildDraw lifts the swiped row and moves it with the finger.
 * onSwiped removes the row from QueueAdapter.items, notifies the adapter, then asks the music
 * service to remove the same index, so both queues stay in step.
 */
package queue

import android.graphics.Canvas
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.playback.service.MusicServiceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.queue.QueueActivity

class QueueTouchCallback(val activity: QueueActivity) : ItemTouchHelper.Callback() {
    var lastPosition = 0
    var dragging = false

    var fromPosition = -1
    var toPosition = -1

    /**
     * While a row is being swiped, lifts it above every other child of the list
     * (remembering its original elevation in a tag) and moves it with the gesture.
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val view: View = viewHolder.itemView
            // The tag is set after the first raise, so later frames of the same swipe skip the
            // loop; siblings at elevations 0, 2 and 4 give the swiped row 5.
            if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                val originalElevation: Float = ViewCompat.getElevation(view)
                var maxElevation = 0F
                for (i in 0 until recyclerView.getChildCount()) {
                    val child: View = recyclerView.getChildAt(i)
                    if (child === view) {
                        continue
                    }
                    val elevation: Float = ViewCompat.getElevation(child)
                    if (elevation > maxElevation) {
                        maxElevation = elevation
                    }
                }
                ViewCompat.setElevation(view, maxElevation + 1f)
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
            }
            // Only swipe frames are handled, and the base onChildDraw is not called, so other
            // action states get no translation here.
            view.setTranslationX(dX)
            view.setTranslationY(dY)
        }
    }

    /**
     * Rows are swiped sideways, out of the queue; they are not dragged.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)

    /**
     * Always refuses a move, and the drag flags are 0 anyway.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    /**
     * A swiped row leaves the list and the service's queue.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // bindingAdapterPosition is -1 (NO_POSITION) when the row is not bound to a place in the
        // adapter, and the range check below turns that into a no-op.
        val position = viewHolder.bindingAdapterPosition
        val adapter = viewHolder.bindingAdapter as? QueueAdapter ?: return
        if (position < 0 || position >= adapter.items.size) return
        // The list and the service are given the same index, so both queues must match before the
        // swipe for the right song to leave the service.
        adapter.items.removeAt(position)
        adapter.notifyItemRemoved(position)
        // With no service, only the list loses the row.
        MusicServiceHelper.service?.removeSong(position)
    }


}
