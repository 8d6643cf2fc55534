/*
 * Enters selection mode on a long press and selects the pressed item, mirroring the selecting
 * branch of ImageClickListener.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter

import android.view.View
import app.model2.MediaFileItem

class ImageLongClickListener(
    private val position: Int, private val model: MediaFileItem,
    private val adapter: PictureAdapter
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        if (!adapter.isSelectionMode) {
            adapter.isSelectionMode = true
            // Rebinds every cell so each one shows its selection checkbox.
            adapter.notifyDataSetChanged()

            model.isHidden = true
            adapter.selectedItems.add(model)
            adapter.updateSelection(model, true)
            adapter.applyDateSelection(model.formattedDate) {
                adapter.onDateToggle?.invoke(model.formattedDate)
            }
            adapter.onSelectionChanged?.invoke(
                adapter.selectedItems.size, adapter.selectedItems, position, model
            )
            return true
        }
        // When already in selection mode, the press is not consumed, so the view can treat it as
        // an ordinary click.
        return false
    }
}
