/*
 * Shows media files as thumbnails in a list. onCreateViewHolder inflates item_recent_image and
 * wraps its two required children in a PreviewBinding. onBindViewHolder loads each item's path
 * into the thumbnail with Glide, passes the icon view and showPlayer to d_2.c, and attaches a
 * ClickDispatcher carrying this adapter and the item.
 */
package home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAdManager
import app.binding.PreviewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.imageview.ShapeableImageView
import app.ui.listeners.FileListAdapter
import app.model2.MediaFileItem
import app.dropbox.selection.ClickDispatcher

class MediaPreviewAdapter(
    val callback: Function1<Any?, Unit>,
    val showPlayer: Boolean
) : FileListAdapter(NativeAdManager()) {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).run {
            // Inflated with no parent, so the row does not get layout params from the list.
            inflate(R.layout.item_recent_image, null, false)
        }
        // Every child must be present; the id of the first missing one is reported
        var missingId = R.id.image
        val image = d_2.z(R.id.image, view) as ShapeableImageView?
        if (image != null) {
            missingId = R.id.player
            val player = d_2.z(R.id.player, view) as ImageView?
            if (player != null) {
                return RecentImageViewHolder(
                    PreviewBinding(view as ConstraintLayout, image, player, 2)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts throw ClassCastException if the list holds any holder other than
        // RecentImageViewHolder or any item other than MediaFileItem.
        holder as RecentImageViewHolder
        val item = getItem(position) as MediaFileItem
        
        Glide.with(holder.binding.rootLayout.context)
            .load(item.path)
            .into(holder.binding.thumbnailView)
        d_2.c(holder.binding.iconView, showPlayer)
        
        // The listener is replaced on each bind, so a recycled row reports the item of its latest
        // bind.
        holder.binding.rootLayout.setOnClickListener(
            ClickDispatcher(21, this, item)
        )
    }
}
