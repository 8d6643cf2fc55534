/*
 * Binds one photo or video cell inside a date group. It loads the thumbnail through Glide, keyed
 * by the file path, sets the checkbox image from the model's isHidden flag, and attaches click and
 * long-click listeners that capture the position, binding, model and adapter. Each bind also
 * installs a PhotoInnerSelectionUpdater as the adapter's itemCallback. The most recently bound
 * cell's position and model are therefore what the selection callback later reports.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.file.manager.file.organizer.file.explorer.manage.files.R
import pictures.ui.AdapterItem
import pictures.ui.PictureClickListener
import pictures.ui.PictureLongClickListener
import app.model2.MediaFileItem

class PhotoInnerView(
    val model: MediaFileItem,
) : AdapterItem() {

    /**
     * Type 3 differs from the header's 1, so PhotoInnerSelectionUpdater handles these items as
     * cells.
     */
    override val viewType: Int
        get() = 3

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val photoInnerViewHolder = viewHolder as PhotoInnerHolder
        val adapter = photoInnerViewHolder.adapter
        val binding = photoInnerViewHolder.binding
        // The cell binding holds the checkbox, the thumbnail, the video badge and the favourite
        // star.
        val checkboxInnerFilesFolder = binding.imageView as ImageView
        // The checkbox reads the model of the item at this position in adapter.items, while the
        // thumbnail and visibility flags use this.model; the two agree only when this object sits
        // at that position.
        val photoInnerView = adapter.items[position] as PhotoInnerView

        com.bumptech.glide.d_2.e(binding.statusView, this.model.isSelected)
        com.bumptech.glide.d_2.e(checkboxInnerFilesFolder, adapter.pickingEnabled)
        com.bumptech.glide.d_2.e(binding.detailView, com.bumptech.glide.c_2.d0(this.model.path))

        // The path serves as the cache signature. RESOURCE disk caching stores the decoded,
        // transformed image rather than the source file, and LOW priority lets other loads run
        // first.
        val requestOptions = RequestOptions()
            .signature(ObjectKey(this.model.path))
            .skipMemoryCache(false)
            .priority(Priority.LOW)
            .centerInside()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        Glide.with(photoInnerViewHolder.itemView.context)
            .load(this.model.path)
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.badgeView)

        // The callback is overwritten on every bind, so only one cell's updater is held by the
        // adapter at a time.
        adapter.itemCallback = PhotoInnerSelectionUpdater(adapter, position, this.model)

        checkboxInnerFilesFolder.setImageResource(
            if (photoInnerView.model.isHidden) R.drawable.ic_grouped_selected else R.drawable.ic_grouped_un_selected
        )

        // New listeners are created on each bind, and each captures the position as it was at bind
        // time.
        photoInnerViewHolder.itemView.setOnClickListener(
            PictureClickListener(
                position,
                binding,
                this.model,
                photoInnerView,
                photoInnerViewHolder,
                adapter
            )
        )
        photoInnerViewHolder.itemView.setOnLongClickListener(
            PictureLongClickListener(
                position,
                binding,
                this.model,
                photoInnerView,
                photoInnerViewHolder,
                adapter
            )
        )
    }
}
