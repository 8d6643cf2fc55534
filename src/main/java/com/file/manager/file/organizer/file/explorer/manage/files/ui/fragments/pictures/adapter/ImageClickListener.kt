/*
 * Handles a tap on a picture cell. Outside selection mode it reports the item through onItemClick.
 * In selection mode it toggles the item's isHidden flag, the checkbox icon and the adapter's
 * selectedItems, then lets the adapter update the date group and reports the new selection.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter

import android.view.View
import app.binding.ImageStateBinding
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.R

class ImageClickListener(
    private val adapter: PictureAdapter,
    private val model: MediaFileItem,
    private val position: Int,
    private val photoView: ImageItemView,
    private val binding: ImageStateBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!adapter.isSelectionMode) {
            adapter.onItemClick?.invoke(position, model)
        } else {
            // Here isHidden acts as the selected flag: true means the item is in selectedItems and
            // shows ic_grouped_selected.
            if (photoView.model.isHidden) {
                photoView.model.isHidden = false
                binding.checkboxInnerFilesFolder.setImageResource(R.drawable.ic_un_selected_white)
                adapter.selectedItems.remove(model)
                adapter.updateSelection(model, false)
                adapter.applyDateSelection(model.formattedDate) {
                    adapter.onDateToggle?.invoke(model.formattedDate)
                }
            } else {
                adapter.selectedItems.add(model)
                binding.checkboxInnerFilesFolder.setImageResource(R.drawable.ic_grouped_selected)
                photoView.model.isHidden = true
                adapter.updateSelection(model, true)
                adapter.applyDateSelection(model.formattedDate) {
                    adapter.onDateToggle?.invoke(model.formattedDate)
                }
            }
            // This runs after either branch, passing the adapter's own list rather than a copy,
            // with the count taken after the toggle.
            adapter.onSelectionChanged?.invoke(
                adapter.selectedItems.size,
                adapter.selectedItems,
                position,
                model
            )
        }
    }
}
