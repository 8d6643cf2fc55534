/*
 * The base for the rows of a grouped media grid. The adapter reads viewType to create a holder and
 * later calls onBindViewHolder with that holder.
 */
package pictures.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * One row of the grouped media grids (a date header, a picture cell or an empty cell): it tells the
 * adapter its view type and binds itself to the holder the adapter made for that type.
 */
abstract class AdapterItem {
    /**
     * This must match a type the adapter knows how to create, because the holder passed to the
     * bind method comes from that type.
     */
    abstract val viewType: Int

    abstract fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int)
}
