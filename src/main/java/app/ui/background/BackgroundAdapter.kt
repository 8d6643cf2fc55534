/*
 * Shows background choices (a color, a file or a URI) as selectable thumbnails in a list. Each row
 * is built from the background item layout into a PreviewBinding and wrapped in a
 * BackgroundViewHolder that points back to this adapter, so binding reads selectedPositions
 * through the holder. A row is marked selected only when its key maps to its own position, and
 * each row's click goes to an ActionClickListener built with the adapter, key, position and item.
 */
package app.ui.background

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdManager
import app.binding.PreviewBinding
import app.ui.listeners.FileListAdapter
import app.ui.listeners2.ActionClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.imageview.ShapeableImageView

class BackgroundAdapter(
     val callback: Function2<Any?, Any?, Any?>
) : FileListAdapter(NativeAdManager()) {
    /**
     * Maps an item key to the one position selected under that key; a key with no entry has no
     * selected row.
     */
    val selectedPositions: HashMap<String, Int> = HashMap()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        // type is reused to hold the ID looked up last, so the exception below names whichever
        // view was missing.
        var type = type
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_background_fragment, null, false)
        type = R.id.background
        val background = d_2.z(type, v) as ShapeableImageView?
        if (background != null) {
            type = R.id.selection
            val selection = d_2.z(type, v) as ImageView?
            if (selection != null) {
                val binding = PreviewBinding(v as ConstraintLayout, background, selection, 1)
                return BackgroundViewHolder(this, binding)
            }
        }
        // Reached when either view is absent; for example, if the selection view is missing, the
        // message carries the resource name of R.id.selection.
        throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(type)))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as BackgroundViewHolder).javaClass
        val item = getItem(position) as BackgroundItem
        val key = item.key
        var selected: Boolean
        val selectedPosition = holder.adapter.selectedPositions.get(key)
        // For example, a key mapped to 3 marks only the row at position 3; another row with the
        // same key stays unselected.
        if (selectedPosition != null) {
            if (selectedPosition == position) {
                selected = true
            } else {
                selected = false
            }
        } else {
            selected = false
        }
        val iconView = holder.binding.iconView
        d_2.e(iconView, selected)

        holder.binding.rootLayout.setOnClickListener(
            ActionClickListener(
                holder.adapter,
                key,
                position,
                item
            )
        )

        val thumbnailView = holder.binding.thumbnailView
        // An item of none of these three types starts no load, so this bind leaves the thumbnail
        // as it was.
        if (item is ColorItem) {
            // color is a color resource ID, resolved against the view's context before it is
            // wrapped in a drawable.
            val color = (item as ColorItem).color
            val d = ColorDrawable(
                ContextCompat.getColor(
                    thumbnailView.getContext(),
                    color
                )
            )
            Glide.with(thumbnailView.getContext()).load(d).into(thumbnailView)
        } else if (item is FileItem) {
            val file = (item as FileItem).file
            if (file == null) {
                throw NullPointerException()
            } else {
                Glide.with(thumbnailView.getContext()).load(file).into(thumbnailView)
            }
        } else if (item is UriItem) {
            val uri = (item as UriItem).getFileUri()
            Glide.with(thumbnailView.getContext()).load(uri).into(thumbnailView)
        }

    }
}
