/*
 * Binds one picture or video cell: it sets the background, shows or hides the checkbox and video
 * badge, picks the checkbox icon from the item's isHidden flag, and loads the thumbnail with
 * Glide. It also installs the click and long-click listeners that drive selection. It reassigns
 * the adapter's onDateItemsChanged callback, which selects or clears every item of a date at once
 * and then redraws the list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.file.manager.file.organizer.file.explorer.manage.files.R
import pictures.ui.AdapterItem
import app.model2.MediaFileItem
import viewholders.PictureViewHolder

class ImageItemView(
    val model: MediaFileItem,
    val backgroundColor: Int?
) : AdapterItem() {
    /**
     * View type 1 marks picture cells, separate from the header type 0.
     */
    override val viewType: Int
        get() = 1

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (val holder = viewHolder) {
            is PictureViewHolder -> {
                holder.binding.apply {
                    // The cell binding holds the root, the checkbox, the thumbnail, the video badge
                    // and the favourite star.
                    val rootLayout = rootView
                    // The this. prefix is needed because the local rootLayout above shadows the
                    // binding's property. The thumbnail goes into the binding's rootLayout, while
                    // the background is set on rootView.
                    val firstView = this.rootLayout as ImageView
                    val player = progressCircular
                    val toggleFavorite = textView

                    // backgroundColor is used as a drawable resource id, and null falls back to
                    // R.color.white.
                    backgroundColor?.let {
                        rootLayout.background = ContextCompat.getDrawable(rootLayout.context, it)
                    } ?: kotlin.run {
                        rootLayout.background =
                            ContextCompat.getDrawable(rootLayout.context, R.color.white)
                    }

                    val imagesAdapter: PictureAdapter = holder.adapter
                    // The checkbox icon and the click listener use the item stored in the adapter
                    // at this position, which carries the isHidden flag that is toggled during
                    // selection.
                    val view: ImageItemView = imagesAdapter.items[position] as ImageItemView

                    com.bumptech.glide.d_2.e(toggleFavorite, model.isSelected)
                    if (imagesAdapter.isSelectionMode) {
                        com.bumptech.glide.d_2.d(checkboxInnerFilesFolder)
                    } else {
                        com.bumptech.glide.d_2.b(checkboxInnerFilesFolder)
                    }

                    if (com.bumptech.glide.c_2.d0(model.path)) {
                        com.bumptech.glide.d_2.d(player)
                    } else {
                        com.bumptech.glide.d_2.b(player)
                    }

                    checkboxInnerFilesFolder.setImageResource(
                        if (view.model.isHidden) R.drawable.ic_grouped_selected
                        else R.drawable.ic_un_selected_white
                    )

                    // The path is the cache signature, and DiskCacheStrategy.RESOURCE keeps only
                    // the decoded, centerInside result on disk, so rebinding the same path can
                    // reuse it.
                    val options = RequestOptions()
                        .signature(ObjectKey(model.path))
                        .skipMemoryCache(false)
                        .priority(Priority.LOW)
                        .centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    Glide.with(holder.itemView.context)
                        .asDrawable()
                        .load(model.path)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(firstView)

                    // Only the most recent bind's lambda is kept, so the position and model
                    // reported below belong to the last bound cell. The lambda sets isHidden on
                    // each item with the given date and adds it to or removes it from
                    // selectedItems.
                    imagesAdapter.onDateItemsChanged = { date, isSelected, items ->
                        imagesAdapter.items.forEach { view ->
                            if (view is ImageItemView && date == view.model.formattedDate) {
                                view.model.isHidden = isSelected
                                if (isSelected) {
                                    imagesAdapter.selectedItems.add(view.model)
                                } else imagesAdapter.selectedItems.remove(view.model)
                            }
                        }

                        imagesAdapter.selectedItems = if (imagesAdapter.selectedItems.size > 0)
                            ArrayList(imagesAdapter.selectedItems.distinct())
                        else imagesAdapter.selectedItems

                        imagesAdapter.onSelectionChanged?.invoke(
                            imagesAdapter.selectedItems.size,
                            imagesAdapter.selectedItems,
                            position,
                            model
                        )
                        imagesAdapter.notifyDataSetChanged()
                    }

                    holder.itemView.apply {
                        setOnClickListener(
                            ImageClickListener(
                                imagesAdapter,
                                model,
                                position,
                                view,
                                holder.binding
                            )
                        )
                        setOnLongClickListener(
                            ImageLongClickListener(position, model, imagesAdapter)
                        )
                    }

                }
            }
        }
    }
}
