package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

import com.file.manager.file.organizer.file.explorer.manage.files.R
import androidx.recyclerview.widget.RecyclerView
import pictures.ui.AdapterItem
import pictures.ui.PictureViewHolder
import app.ui.adapters.ClickHandler

/**
 * Date header row, view type 1, with a checkbox that selects every item in innerList.
 */
class FolderView(
    val date: String,
    var isSelected: Boolean,
    val innerList: List<*>,
) : AdapterItem() {
    override val viewType: Int
        get() = 1

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val photoViewHolder = viewHolder as PictureViewHolder
        val adapter = photoViewHolder.adapter
        // Reads the item at position from the adapter instead of using this, so the checkbox
        // reflects the stored selection.
        val folderView = adapter.items[position] as FolderView
        // Collects every header so the callback set below can update all headers sharing a date.
        val folderViewList = ArrayList<FolderView>()
        for (item in adapter.items) {
            if (item is FolderView) {
                folderViewList.add(item)
            }
        }
        val binding = photoViewHolder.fileBinding
        com.bumptech.glide.d_2.e(binding.checkboxMainFolder, adapter.pickingEnabled)
        binding.tertiaryView.text = date
        binding.quaternaryView.text = binding.asConstraintLayout().context.getString(
            R.string.itemSizeCount, innerList.size.toString()
        )
        binding.checkboxMainFolder.setImageResource(if (folderView.isSelected) R.drawable.ic_grouped_selected else R.drawable.ic_grouped_un_selected)
        binding.checkboxMainFolder.setOnClickListener(
            ClickHandler(
                3,
                folderView,
                adapter,
                innerList
            )
        )
        // Each bind replaces the adapter's single folder callback, so the last header bound
        // provides it.
        adapter.folderCallback = FolderSelectionUpdater(adapter, folderViewList)
    }
}
