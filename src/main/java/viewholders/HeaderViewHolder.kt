package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.RootLayoutBinding

// The Int argument is accepted but not used
class HeaderViewHolder(binding: RootLayoutBinding, viewType: Int) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Passes 0 as the ignored view type.
     */
    constructor(binding: RootLayoutBinding) : this(binding, 0)
}
