/*
 * Holds one thumbnail cell of the date-grouped grid and keeps its date header in step with it.
 * updateSelection copies the item's isHidden flag onto every entry with the same path in the
 * adapter's groups. It then rechecks the item's date group and marks the group and its header rows
 * selected only when every entry there has isHidden set.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.binding.ThumbnailBinding

class PhotoInnerHolder(
    val parentAdapter: PicturesAndVideosAdapter,
    val view: ThumbnailBinding
) : RecyclerView.ViewHolder(view.root) {

    /** The grid's adapter and the cell's binding, as the cell's bind step reads them. */
    val adapter: PicturesAndVideosAdapter
        get() = parentAdapter
    val binding: ThumbnailBinding
        get() = view

    fun updateSelection(adapterItem: PhotoInnerView) {
        val innerItem = adapterItem.model
        val state = innerItem.isHidden
        // Any exception during the copy is swallowed, and the header update below still runs.
        try{
            parentAdapter.folders.forEach { folder ->
                folder.listItems.forEach {
                    if (innerItem.path == it.path) it.isHidden = state
                }
            }
        }catch (_: Exception){

        }
        val date = adapterItem.model.formattedDate
        // Updates the header of the date group with the group's new selection state
        val parentFolder: (Boolean) -> Unit = { isChecked ->
            parentAdapter.items.forEachIndexed { index, item ->
                if (item is FolderView && item.date == date) {
                    item.selected = isChecked
                    parentAdapter.notifyItemChanged(index)
                }
            }
        }
        var folderTrueFalse = false
        // The first entry without isHidden clears the group and stops the loop. For flags true,
        // false, true the result is false, and an empty group also leaves it false. If two groups
        // share a date, the last one decides.
        parentAdapter.folders.forEach { itFolder ->
            if (date == itFolder.date ){
                for (item in itFolder.listItems) {
                    if (!item.isHidden){
                        itFolder.isSelected = false
                        folderTrueFalse = false
                        break
                    }else{
                        folderTrueFalse = true
                        itFolder.isSelected = true
                        Log.d("TAG", "folderTrueFalse: ")
                    }
                }

            }
        }
        parentFolder(folderTrueFalse)
    }
}
