/*
 * Turns RecyclerView's two standard callbacks into two abstract ones: creation gets the parent's
 * context and an inflater built from it, binding gets only holder and position. viewType is not
 * passed on, so this path cannot choose a holder by view type.
 */
package app.dropbox.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.FileListAdapter

/**
 * List adapter whose subclasses make a holder from the parent's context (with an inflater of that
 * context) and bind one row by position.
 */
abstract class BindingListAdapter(diff: DiffUtil.ItemCallback<Any>) : FileListAdapter(diff) {

    abstract fun bindItem(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent.context, parent, LayoutInflater.from(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindItem(holder, position)
}
