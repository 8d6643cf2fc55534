/*
 * DiffUtil matches items of any type by equals alone, so an unequal copy is removed and reinserted
 * rather than updated.
 */
package app.diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Two list items are the same, with the same content, when they are equal. */
class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
