/*
 * Folder row holder that keeps its adapter so clicks can reach onClick.
 */
package app.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchFilterBinding

class FolderViewHolder (
    val adapter: FolderAdapter,
    val binding: SearchFilterBinding,
) : RecyclerView.ViewHolder(binding.root)
