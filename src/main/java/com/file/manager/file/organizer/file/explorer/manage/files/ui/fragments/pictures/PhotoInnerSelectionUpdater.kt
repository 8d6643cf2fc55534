/*
 * Applies a group-wide selection change to the adapter's photo cells. Each cell whose model's
 * formattedDate equals the given date gets isHidden set to the new state, and its model is added
 * to or removed from adapter.photos. The list is then deduplicated, and the selection callback
 * receives the count, the list, and the stored position and model. Finally the whole adapter is
 * redrawn. The videos argument is not read.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

import app.model2.MediaFileItem

internal class PhotoInnerSelectionUpdater(
    private val adapter: PicturesAndVideosAdapter,
    private val position: Int,
    private val model: MediaFileItem,
) : (String, Boolean, List<*>) -> Unit {
    override fun invoke(date: String, isSelected: Boolean, videos: List<*>) {
        for (item in adapter.items) {
            if (item.viewType != 1) {
                // Any item whose view type is not 1 is cast here, so an item of another class
                // would throw ClassCastException.
                val photoInnerView = item as PhotoInnerView
                if (isSelected) {
                    val photoInnerModel = photoInnerView.model
                    if (date == photoInnerModel.formattedDate) {
                        photoInnerModel.isHidden = true
                        // Selecting a group that is already selected adds its models again. For
                        // example, 3 photos selected twice leave 6 entries until the distinct step
                        // below reduces them to 3.
                        adapter.photos.add(photoInnerModel)
                    }
                } else {
                    val photoInnerModel2 = photoInnerView.model
                    if (date == photoInnerModel2.formattedDate) {
                        photoInnerModel2.isHidden = false
                        // remove drops only the first entry equal to the model.
                        adapter.photos.remove(photoInnerModel2)
                    }
                }
            }
        }
        // Drop entries added more than once
        if (adapter.photos.size > 0) {
            // distinct keeps first-seen order and compares by equals. The result is a new list, so
            // code holding the old list reference does not see the change.
            adapter.photos = ArrayList(adapter.photos.distinct())
        }
        val callback = adapter.selectionCallback
        callback?.invoke(Integer.valueOf(adapter.photos.size), adapter.photos, Integer.valueOf(position), model)
        adapter.notifyDataSetChanged()
    }
}
