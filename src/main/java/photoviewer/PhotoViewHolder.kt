/*
 * Holds a SwitchableViewHolder and uses its primary view, cast to GestureImageView, as the item
 * view.
 */
package photoviewer

import androidx.recyclerview.widget.RecyclerView
import com.alexvasilkov.gestures.views.GestureImageView
import app.binding.SwitchableViewHolder

class PhotoViewHolder(val binding: SwitchableViewHolder) : RecyclerView.ViewHolder(binding.primaryView as GestureImageView)
