package viewholders

import androidx.recyclerview.widget.RecyclerView
import pictures.ui.AdapterItem

/**
 * An empty cell that completes the last row of a date group. Binds nothing for any kind.
 */
class PlaceholderAdapter(private val kind: Int) : AdapterItem() {
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {

        }
    }

    /**
     * Kind 0 is the plain empty cell (view type 3); every other kind is the right-hand empty cell
     * (view type 2).
     */
    override val viewType: Int
        get() {
            return when (kind) {
                0 -> 3
                else -> 2
            }
        }
}
