package app.ui.listeners2

import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.background.BackgroundAdapter
import app.ui.background.BackgroundItem
import app.ui.listeners.FileListAdapter
import app.ui.observers.ClickListener
import app.ui.observers.PicturesAndVideosAdapter
import app.ui.observers.SelectionObserver
import app.ui.pairs.PairViewHolder

/**
 * Click handler whose behaviour is picked by type; the background constructor sets type 1, which
 * goes to the else branch.
 */
class ActionClickListener : View.OnClickListener {
    private val position: Int
    private val item: Any
    private val owner: FileListAdapter
    private val key: Any
    private val type: Int

    constructor (`object`: BackgroundAdapter, current: String, position: Int, value: BackgroundItem) {
        this.type = 1
        this.owner = `object`
        this.key = current
        this.position = position
        this.item = value
    }

    override fun onClick(view: View) {
        when (this.type) {
            // Only the background constructor exists, so this branch is never taken.
            0 -> {
                val owner = owner as ToggleAdapter
                val key = this.key as RecyclerView.ViewHolder
                val oldPosition = owner.selectedPosition
                owner.selectedPosition = this.position
                owner.notifyItemChanged(oldPosition)
                owner.notifyItemChanged(owner.selectedPosition)
                val observer: SelectionObserver = owner as SelectionObserver
                when (0) {
                    0 -> {
                        val holder = key as ClickListener
                        val selected = item as PicturesAndVideosAdapter
                        throw NullPointerException()
                    }

                    else -> {
                        val holder = key as PairViewHolder
                        val pair = item as Pair<*, *>
                        @Suppress("UNCHECKED_CAST")
                        val second: Any = (observer.getCurrentList().get(this.position) as Pair<Any, Any>).second
                        throw NullPointerException()
                    }
                }
            }

            else -> {
                // Selection is stored per key, so each key keeps its own selected position
                // independently.
                val owner = owner as BackgroundAdapter
                val key = this.key as String
                val path = item as BackgroundItem
                val pattern: Int? = owner.selectedPositions.get(key)
                // A missing entry becomes -1, meaning nothing was selected before and there is no
                // old row to refresh.
                val oldPosition = pattern ?: -1
                // The new position is recorded before the notifications so both rebinds see the
                // updated selection.
                owner.selectedPositions.put(key, (this.position))
                if (oldPosition >= 0) {
                    // Both the previous and the new row are rebound, e.g. moving from 2 to 5
                    // refreshes rows 2 and 5.
                    owner.notifyItemChanged(oldPosition)
                }
                owner.notifyItemChanged(this.position)
                // The callback fires even when the tapped row was already selected.
                owner.callback.invoke((this.position), path)
            }
        }
    }

}
