package viewholders

import androidx.recyclerview.widget.RecyclerView
import copymove.AdapterItem

/**
 * Binds nothing for any view type.
 */
class PlaceholderAdapter(private val viewType: Int) : AdapterItem() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {

        }
    }

    /**
     * View type 0 reports three items; every other type reports two.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> 3
            else -> 2
        }
    }
}
