package selection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the selectable file lists: a ListAdapter of [T] diffed by the given callback. Subclasses
 * create their holders in onCreateViewHolder(context, parent, inflater) and bind them in bindView.
 */
abstract class SelectionListAdapter<T : Any>(diff: DiffUtil.ItemCallback<Any>) :
    ListAdapter<T, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = diff.areItemsTheSame(oldItem, newItem)

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = diff.areContentsTheSame(oldItem, newItem)
    }) {

    /** The items shown now (the current list of the differ). */
    val items: List<T>
        get() = currentList

    abstract fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): RecyclerView.ViewHolder

    open fun bindView(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent.context, parent, LayoutInflater.from(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindView(holder, position)
    }
}
