package app.ui.listeners

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's list adapters: a ListAdapter of any item type, diffed by the given callback.
 */
abstract class FileListAdapter(diff: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diff)
