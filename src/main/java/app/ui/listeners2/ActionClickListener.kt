/*
 * Records a tap on a background item under the listener's key in the adapter's selectedPositions.
 * It redraws the previously stored row, if any, and the tapped row, then passes the position and
 * item to the adapter's callback.
 */
package app.ui.listeners2

import android.view.View
import app.ui.background.BackgroundAdapter
import app.ui.background.BackgroundItem
import app.ui.listeners.FileListAdapter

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
        // The only constructor sets type 1, and every type falls into the single else branch.
        when (this.type) {
            else -> {
                val owner = owner as BackgroundAdapter
                val key = this.key as String
                val path = item as BackgroundItem
                val pattern: Int? = owner.selectedPositions.get(key)
                // Example: key stored at 2 and tap at 5 redraws rows 2 and 5; with nothing stored
                // the old value is -1, so only row 5 is redrawn.
                val oldPosition = pattern ?: -1
                owner.selectedPositions.put(key, (this.position))
                if (oldPosition >= 0) {
                    owner.notifyItemChanged(oldPosition)
                }
                owner.notifyItemChanged(this.position)
                owner.callback.invoke((this.position), path)
            }
        }
    }

}
