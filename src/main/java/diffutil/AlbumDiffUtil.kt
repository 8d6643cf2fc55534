/*
 * An item callback that uses plain equality for both checks.
 */
package diffutil

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of the audio library's grouped rows (albums, artists, folders): they are data classes, so a
 * row is the same and unchanged when it is equal.
 */
class AlbumDiffUtil<T : Any> : DiffUtil.ItemCallback<T>() {

    /**
     * Because equality also decides identity, a row whose fields change is treated as removed and
     * re-inserted rather than changed.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
