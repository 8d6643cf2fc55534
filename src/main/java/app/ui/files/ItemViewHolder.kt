/*
 * Holder for an app row, rooted at the binding's constraintRoot.
 */
package app.ui.files

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemViewBinding

class ItemViewHolder (val binding: ItemViewBinding) : RecyclerView.ViewHolder(binding.constraintRoot)
