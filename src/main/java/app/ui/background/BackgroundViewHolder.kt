/*
 * Holds a background row's PreviewBinding and the adapter that created it, so bind code can reach
 * adapter state such as selectedPositions.
 */
package app.ui.background

import androidx.recyclerview.widget.RecyclerView
import app.binding.PreviewBinding

class BackgroundViewHolder(
    val adapter: BackgroundAdapter,
    val binding: PreviewBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {
    companion object {
        const val defaultType = 0
    }
}
