/*
 * RecyclerView holder keeping its owning adapter and item binding, whose root becomes itemView.
 */
package app.worker

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding3

class BindingHolder(val owner: HomeItemAdapter, val binding: ListItemBinding3) :
    RecyclerView.ViewHolder(binding.root) {


    companion object {
        const val viewType = 0
    }
}
