package home

import androidx.recyclerview.widget.RecyclerView
import app.binding.PreviewBinding

/**
 * Binding root is the item view; the thumbnail and play icon are reached through the binding.
 */
class RecentImageViewHolder(
    val binding: PreviewBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
