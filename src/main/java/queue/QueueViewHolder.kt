/*
 * Holds one queue row's DialogCompressBinding and uses its root as the item view.
 */
package queue

import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogCompressBinding

class QueueViewHolder(val binding: DialogCompressBinding) :
    RecyclerView.ViewHolder(binding.root)
