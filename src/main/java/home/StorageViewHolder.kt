/*
 * Holds one storage row's binding and the adapter that created it; bind passes that adapter to the
 * row's click listener. Its VIEW_TYPE is 0.
 */
package home

import androidx.recyclerview.widget.RecyclerView
import app.binding.FileViewBinding

class StorageViewHolder(
    val owner: StorageListAdapter,
    val binding: FileViewBinding
) : RecyclerView.ViewHolder(binding.asConstraintLayout()) {


    companion object {

        const val VIEW_TYPE = 0


    }

}
