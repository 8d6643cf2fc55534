package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

import pictures.ui.AdapterItem
import pictures.ui.PictureViewHolder
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.ItemHeaderSelectionBinding
import app.binding.ThumbnailBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model2.DateGroupedItems
import app.model2.MediaFileItem
import app.listeners.AppUtils

class PicturesAndVideosAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var d: Function2<DateGroupedItems, ArrayList<MediaFileItem>, Unit>? = null
    var e: Function4<Any?, Any?, Any?, Any?, Unit>? = null
    var j = false
    var folders = listOf<DateGroupedItems>()
    val items = ArrayList<AdapterItem>()
    var photos = arrayListOf<MediaFileItem>()
    var f: Function1<DateGroupedItems, Unit>? = null
    var g: Function3<Any?, Any?, Any?, Any?>? = null
    var h = false
    var i = false

    /**
     * Rebuilds the flat row list: one FolderView header per group followed by that group's sorted
     * items. Must be called off the main thread, since only the final notify is switched to Main.
     */
    suspend fun setData(newData: List<DateGroupedItems>) {
        j = false
        i = false
        Log.i(
            "PhotoFolderAdapter",
            "setData: allowPickingMultiple ->" + j + "  and isThirdPartyIntent->" + i + " "
        )
        items.clear()
        folders = newData
        val folderListDates = newData.map { it.date }
        Log.i("PhotoFolderAdapter", "setData: folderListDates: $folderListDates")
        for (folder in newData) {
            val list = folder.listItems
            // The header is built from the unsorted list and the group's stored selection, while
            // the rows below use the sorted order.
            items.add(FolderView(folder.date, folder.isSelected, list))
            val sortedList = AppUtils.sortByComparator(
                24,
                list
            )
            for (item in sortedList) {
                // Every item starts with isHidden cleared, so a reload drops any per-item state
                // that PhotoInnerHolder tracks.
                item.isHidden = false
                items.add(PhotoInnerView(item))
            }
        }
        withContext(Dispatchers.Main) {
            notifyDataSetChanged()
        }
    }


    /**
     * Runs on a background dispatcher; the favorites update and the isSelected toggle happen
     * there, and only the row refresh and the callback run on Main.
     */
    suspend fun updateFavoriteStatus(viewModel: FileViewModel, onUpdate: () -> Unit) {
        val f = photos.map { it.path }
        viewModel.updateFavorites(f)

        val updates = items.mapIndexedNotNull { index, item ->
            when {
                // Each matching row flips isSelected rather than setting it, so a path listed
                // twice in photos is still flipped only once per row.
                item is PhotoInnerView && f.contains(item.model.path) -> {
                    item.model.isSelected = !item.model.isSelected
                    index
                }

                else -> null
            }
        }
        withContext(Dispatchers.Main) {
            updates.forEach { notifyItemChanged(it) }
            onUpdate()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is skipped whenever pj.s_2.N rejects the position.
        if (pj.s_2.N(position, items)) items[position].bind(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 gets a PictureViewHolder; every other type, including unknown ones, gets a
        // PhotoInnerHolder.
        return when (viewType) {
            1 -> {
                PictureViewHolder(
                    this, ItemHeaderSelectionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false

                    )
                )
            }

            else -> {
                PhotoInnerHolder(
                    this, ThumbnailBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }


    override fun getItemViewType(position: Int): Int = items[position].getViewType()
    override fun getItemCount(): Int = items.size
}
