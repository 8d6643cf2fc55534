/*
 * Shows a list of image paths. onCreateViewHolder inflates one GestureImageView and wraps it in a
 * SwitchableViewHolder. onBindViewHolder loads the item's path into that view with Glide and
 * forwards taps, with the path and position, to clickListener. submitPaths maps the paths into the
 * untyped list that FileListAdapter accepts.
 */
package photoviewer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.file.manager.file.organizer.file.explorer.manage.files.R
import app.ui.listeners.FileListAdapter
import common.NativeAdManager
import app.binding.SwitchableViewHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey

class PhotoViewerAdapter(
    val clickListener: (imagePath: String, position: Int) -> Unit
) : FileListAdapter(NativeAdManager()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as PhotoViewHolder
        // Items are expected to be path Strings, as submitPaths supplies; any other item type
        // throws ClassCastException here.
        val item = getItem(position) as String
        val binding = holder.binding

        // Keying the signature on the path gives each path its own cache entries; DATA keeps the
        // source data on disk, and fitCenter scales the image to fit inside the view.
        val options = RequestOptions()
            .signature(ObjectKey(item))
            .format(DecodeFormat.PREFER_ARGB_8888)
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .fitCenter()
        val mainImage = binding.primaryView as GestureImageView
         Glide.with(mainImage.context)
            .load(item)
             .apply(options)
            .into(binding.secondaryView as GestureImageView)

        mainImage.setOnClickListener {
            // position is the value captured at bind time, not one read when the click happens.
            clickListener(item, position)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_viewer, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val imageView = view as GestureImageView
        // The same image view fills both slots of the binding.
        val binding = SwitchableViewHolder(imageView, imageView, 6)
        return PhotoViewHolder(binding)
    }

    /** Shows the pictures at [paths]; the list is copied, so later changes to it do not leak in. */
    @JvmName("submitPaths")
    fun submitList(paths: List<String>?) = super.submitList(paths?.map<String, Any> { it })
}
