package selection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * List adapter of the audio library's grouped lists (albums, artists, folders): rows of type T
 * shown through VB bindings in VH holders. Subclasses create a holder with the parent's context
 * and an inflater, and bind the item at a position.
 */
abstract class SelectionAdapter<T : Any, VB : ViewBinding, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    abstract fun onCreateViewHolder(context: Context, parent: ViewGroup, inflater: LayoutInflater): VH

    abstract fun bindView(holder: VH, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(parent.context, parent, LayoutInflater.from(parent.context))

    override fun onBindViewHolder(holder: VH, position: Int) {
        bindView(holder, position)
    }
}
