/*
 * Binds a date-group header row in the pictures grid. The row shows the date and the inner list's
 * size, draws its checkbox as selected or not, and wires the checkbox to a ClickHandler with
 * action 3 and the group's inner list. Each bind also replaces the adapter's folderCallback with a
 * FolderSelectionUpdater over every header found in adapter.items at that moment. As a result, the
 * most recently bound header decides which header list later selection changes update.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

import com.file.manager.file.organizer.file.explorer.manage.files.R
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pictures.ui.AdapterItem
import pictures.ui.PictureViewHolder
import app.ui.adapters.ClickHandler

class FolderView(
    val date: String,
    var selected: Boolean,
    val innerList: List<*>,
) : AdapterItem() {
    /**
     * Headers report view type 1; PhotoInnerSelectionUpdater treats every item whose type is not 1
     * as a PhotoInnerView.
     */
    override val viewType: Int
        get() = 1

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val photoViewHolder = viewHolder as PictureViewHolder
        val adapter = photoViewHolder.adapter
        // The selected state comes from the item at this position in adapter.items, while the date
        // and inner list come from this object.
        val folderView = adapter.items[position] as FolderView
        val folderViewList = ArrayList<FolderView>()
        // Every header bind scans all adapter items, so binding cost grows with the list length.
        for (item in adapter.items) {
            if (item is FolderView) {
                folderViewList.add(item)
            }
        }
        val binding = photoViewHolder.binding
        // The header binding holds the checkbox, the date and the item count.
        val checkboxMainFolder = binding.primaryView as ImageView
        com.bumptech.glide.d_2.e(checkboxMainFolder, adapter.pickingEnabled)
        (binding.tertiaryView as TextView).text = date
        (binding.quaternaryView as TextView).text = binding.asConstraintLayout().context.getString(
            R.string.itemSizeCount, innerList.size.toString()
        )
        checkboxMainFolder.setImageResource(if (folderView.selected) R.drawable.ic_grouped_selected else R.drawable.ic_grouped_un_selected)
        checkboxMainFolder.setOnClickListener(
            ClickHandler(
                3,
                folderView,
                adapter,
                innerList
            )
        )
        adapter.folderCallback = FolderSelectionUpdater(adapter, folderViewList)
    }
}
