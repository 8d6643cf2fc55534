/*
 * Shows media grouped by date as one flat row list, with a header row before each group's items.
 * setData fills folders and items, and PhotoInnerHolder reads both to keep headers and cells in
 * step. photos is the list that selectedItems, updateFavoriteStatus and the details dialog read.
 * Each AdapterItem supplies its own view type and binds itself, so onCreateViewHolder only picks
 * the holder class.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

import pictures.ui.AdapterItem
import pictures.ui.PictureViewHolder
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FileViewBinding
import app.binding.ThumbnailBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model2.DateGroupedItems
import app.model2.MediaFileItem
import app.listeners.AppUtils

class PicturesAndVideosAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var pickerCallback: ((position: Int, item: MediaFileItem) -> Unit)? = null
    var selectionCallback: ((count: Int, selected: ArrayList<MediaFileItem>, position: Int, item: MediaFileItem) -> Unit)? = null
    var allowPickingMultiple = false
    /**
     * The groups from the last setData call; the row list is derived from them.
     */
    var folders = listOf<DateGroupedItems>()
    val items = ArrayList<AdapterItem>()
    /**
     * These paths, not the row flags, decide which rows updateFavoriteStatus flips.
     */
    var photos = arrayListOf<MediaFileItem>()
    var folderCallback: ((date: String) -> Unit)? = null
    var itemCallback: ((date: String, isSelected: Boolean, items: List<*>) -> Unit)? = null
    var pickingEnabled = false
    var isThirdPartyIntent = false

    /**
     * The picked items, as the copy and move listener reads them.
     */
    val selectedItems: ArrayList<MediaFileItem>
        get() = photos

    /**
     * Rebuilds the flat row list: one FolderView header per group followed by that group's sorted
     * items. Must be called off the main thread, since only the final swap and notify are switched to Main.
     */
    suspend fun setData(newData: List<DateGroupedItems>) {
        // Every reload clears both picking flags.
        allowPickingMultiple = false
        isThirdPartyIntent = false
        Log.i(
            "PhotoFolderAdapter",
            "setData: allowPickingMultiple ->" + allowPickingMultiple + "  and isThirdPartyIntent->" + isThirdPartyIntent + " "
        )
        val newItems = ArrayList<AdapterItem>()
        folders = newData
        val folderListDates = newData.map { it.date }
        Log.i("PhotoFolderAdapter", "setData: folderListDates: $folderListDates")
        for (folder in newData) {
            val list = folder.listItems
            // The header keeps the group's own list, while the rows below follow the order that
            // sortByComparator returns.
            newItems.add(FolderView(folder.date, folder.isSelected, list))
            val sortedList = AppUtils.sortByComparator(
                24,
                list
            )
            // Entries that are not MediaFileItem get no row. Each row's isHidden is reset, so a
            // reload drops the state that PhotoInnerHolder copies.
            for (item in sortedList.filterIsInstance<MediaFileItem>()) {
                item.isHidden = false
                newItems.add(PhotoInnerView(item))
            }
        }
        // The row list is replaced and announced in one Main-thread step, so RecyclerView never
        // sees the items change off the main thread.
        withContext(Dispatchers.Main) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }


    /** The favourite flip of the picked items, as the album screen calls it. */
    suspend fun updateFavorites(viewModel: FileViewModel, onUpdate: () -> Unit) = updateFavoriteStatus(viewModel, onUpdate)

    suspend fun updateFavoriteStatus(viewModel: FileViewModel, onUpdate: () -> Unit) {
        val f = photos.map { it.path }
        viewModel.updateFavorites(f)

        // For photos at paths a and c and rows header, a, b, c, positions 1 and 3 flip isSelected
        // and are collected. The contains check scans the whole path list for each row.
        val updates = items.mapIndexedNotNull { index, item ->
            when {
                item is PhotoInnerView && f.contains(item.model.path) -> {
                    item.model.isSelected = !item.model.isSelected
                    index
                }

                else -> null
            }
        }
        // Notifications and onUpdate run on Main after the flags have changed.
        withContext(Dispatchers.Main) {
            updates.forEach { notifyItemChanged(it) }
            onUpdate()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is skipped for a position outside the items.
        if (position in items.indices) items[position].onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 1 gets the header holder, and every other type gets a thumbnail cell.
            1 -> {
                PictureViewHolder(
                    this, FileViewBinding.inflateHeader(
                        LayoutInflater.from(parent.context),
                        parent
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


    override fun getItemViewType(position: Int): Int = items[position].viewType
    override fun getItemCount(): Int = items.size
}
