/*
 * Flattens date-grouped media into one RecyclerView row list. Each group becomes a header row
 * followed by its image rows. The last row of each group gets corner backgrounds and is padded
 * with placeholder cells so it fills three columns. submitList must run first, because it fills
 * adapterItems and groupedItems, and every other method reads them. Picked state is kept in three
 * places: on the shared models through isHidden, per date through a group's isSelected, and as a
 * list in selectedItems. updateFavoriteStatus passes the selected paths to the view model and
 * toggles isSelected on matching rows. Each row object supplies its own view type and binding, and
 * onCreateViewHolder maps those type codes to layouts.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.binding.FileViewBinding
import app.binding.ImageStateBinding
import app.binding.RootLayoutBinding
import viewholders.HeaderViewHolder
import viewholders.PictureBindingViewHolder
import viewholders.PictureViewHolder
import viewholders.PlaceholderAdapter
import pictures.ui.AdapterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model2.DateGroupedItems
import app.model2.MediaFileItem
import utils.limitItems

class PictureAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: ((position: Int, item: MediaFileItem) -> Unit)? = null
    var onSelectionChanged: ((count: Int, selected: ArrayList<MediaFileItem>, position: Int, item: MediaFileItem) -> Unit)? = null
    var onDateToggle: ((date: String) -> Unit)? = null
    var itemCallback: ((date: String, isSelected: Boolean, items: List<*>) -> Unit)? = null
    /**
     * Flat row list that the RecyclerView reads; submitList rebuilds it as one header per group
     * followed by that group's image and placeholder rows.
     */
    val adapterItems = arrayListOf<AdapterItem>()
    /**
     * Copy of the last submitted groups: the list is new, but its groups and items are the
     * caller's own objects, so flags written here show up in the caller's models too.
     */
    var groupedItems = arrayListOf<DateGroupedItems>()

    /** The rows and the date groups, under the names the cells and the screens read them by. */
    val items: ArrayList<AdapterItem>
        get() = adapterItems
    val groups: ArrayList<DateGroupedItems>
        get() = groupedItems

    /** The date-group callback under the name the picture cells set it by. */
    var onDateItemsChanged: ((date: String, isSelected: Boolean, items: List<*>) -> Unit)?
        get() = itemCallback
        set(value) {
            itemCallback = value
        }

    /** The grid's date groups, as the pictures and videos screens hand them in. */
    fun submitGroups(list: List<DateGroupedItems>) = submitList(list)

    /** The picked state of one item, as the cells report it. */
    fun updateSelection(model: MediaFileItem, selected: Boolean) = setItemSelected(model, selected)

    /** Recomputes a date header's state, as the cells ask for it. */
    fun applyDateSelection(date: String, res: (Boolean) -> Unit) = updateDateSelection(date, res)

    /** The favourite flip of the selection, as the videos screen calls it. */
    suspend fun updateSelected(viewModel: FileViewModel, favoritePositions: () -> Unit) =
        updateFavoriteStatus(viewModel, favoritePositions)
    /**
     * Reset to false by clearSelection.
     */
    var isSelectionMode = false
    /**
     * Picked items; updateFavoriteStatus reads their paths and clearSelection empties it.
     */
    var selectedItems = arrayListOf<MediaFileItem>()

    /** The picked items, as the details action reads them. */
    val photos: ArrayList<MediaFileItem>
        get() = selectedItems

    /**
     * Replaces all rows: adapterItems is cleared, then each group adds a header row and its image
     * rows, and a full refresh follows because any position may have moved.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<DateGroupedItems>) {
        adapterItems.clear()
        groupedItems = ArrayList(list)
        list.forEach {
            // items returns adapterItems, so the header lands directly before its group's image
            // rows.
            items.add(HeaderItemView(date = it.date, innerList = it.listItems, selected = it.isSelected))
            // Rows are three cells wide; the last row gets rounded corners and placeholder cells
            limitItems(25, it.listItems).forEachIndexed { index, item ->
                when {
                    // Size divisible by three, e.g. 6: index 3 opens the last row with the
                    // left-corner background and index 5 closes it with the right-corner one, so
                    // no padding is needed.
                    it.listItems.size % 3 == 0 -> {
                        if (index == it.listItems.size - 1) {
                            adapterItems.add(
                                ImageItemView(
                                    item,
                                    R.drawable.background_image_right
                                )
                            )
                        } else if (index == it.listItems.size - 3) {
                            adapterItems.add(ImageItemView(item, R.drawable.background_image_left))
                        } else {
                            adapterItems.add(ImageItemView(item, null))
                        }
                    }

                    // Remainder one, e.g. 7: the lone last item, index 6, gets the left-corner
                    // background, and two placeholder rows fill the other two columns.
                    it.listItems.size % 3 == 1 -> {
                        if (it.listItems.size - 1 == index) {
                            adapterItems.add(ImageItemView(item, R.drawable.background_image_left))
                            adapterItems.add(PlaceholderAdapter(0))
                            adapterItems.add(PlaceholderAdapter(1))
                        } else {
                            adapterItems.add(ImageItemView(item, null))
                        }
                    }

                    // Remainder two, e.g. 8: index 6 gets the left corner, index 7 gets the right
                    // corner, and one placeholder fills the third column.
                    it.listItems.size % 3 == 2 -> {
                        if (index == it.listItems.size - 1) {
                            adapterItems.add(
                                ImageItemView(
                                    item,
                                    R.drawable.background_image_right
                                )
                            )
                            adapterItems.add(PlaceholderAdapter(1))
                        } else if (index == it.listItems.size - 2) {
                            adapterItems.add(ImageItemView(item, R.drawable.background_image_left))
                        } else {
                            adapterItems.add(ImageItemView(item, null))
                        }
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Writes the picked state into isHidden of every item, in any group, whose path equals the
     * model's, so all duplicates by path change together. No notify is sent, so the caller must
     * refresh the cells.
     */
    fun setItemSelected(model: MediaFileItem, selected: Boolean) {
        groupedItems.forEachIndexed { index, _date ->
            _date.listItems.forEachIndexed { index, _item ->
                if (model.path == _item.path) {
                    _item.isHidden = selected
                }
            }
        }
    }

    /**
     * Reports whether every item in the group with this date has isHidden set, and stores that
     * result in the group's isSelected. The loop stops at the first item without isHidden. An
     * unknown date or an empty group reports false, and an empty group's isSelected is left as it
     * was. With repeated dates, the last matching group decides the result.
     */
    fun updateDateSelection(date: String, res: (Boolean) -> Unit) {
        var isAllSelected: Boolean = false
        groupedItems.forEach { group ->
            if (date == group.date) {
                for (item in group.listItems) {
                    if (!item.isHidden) {
                        group.isSelected = false
                        isAllSelected = false
                        break
                    } else {
                        group.isSelected = true
                        isAllSelected = true
                    }
                }
            }
        }
        res(isAllSelected)
    }

    /**
     * Empties selectedItems, clears isHidden on every image row's model and selected on every
     * header row, then redraws everything. The groups' own isSelected flags in groupedItems are
     * left as they are.
     */
    fun clearSelection() {
        selectedItems.clear()
        isSelectionMode = false
        adapterItems.forEach {
            if (it is ImageItemView) {
                it.model.isHidden = false
            } else if (it is HeaderItemView) {
                it.selected = false
            }
        }
        notifyDataSetChanged()
    }

    /** The favourite flip of the selection, as the pictures screen calls it. */
    suspend fun processSelection(viewModel: FileViewModel, onDone: () -> Unit) = updateSelected(viewModel, onDone)

    /**
     * Must run in a coroutine. It sends the selected paths to the view model, toggles isSelected
     * on every image row whose path is among them, and collects those row positions. The loop runs
     * on the caller's dispatcher. The change notifications and the callback then run on the main
     * thread, where RecyclerView requires notify calls. An empty selection still calls
     * setFavorites with an empty list, and still calls the callback.
     */
    @SuppressLint("NotifyDataSetChanged")
    suspend fun updateFavoriteStatus(
        viewModel: FileViewModel,
        favoritePositions: () -> Unit,
    ) {
        val updatedOptions = selectedItems.map { it.path }
        viewModel.setFavorites(updatedOptions)
        val listUpdate = arrayListOf<Int>()
        adapterItems.forEachIndexed { index, adapterItem ->
            when (adapterItem) {
                is ImageItemView -> {
                    if (updatedOptions.contains(adapterItem.model.path)) {
                        // This is a toggle rather than a set, so a second call with the same
                        // selection flips the rows back.
                        adapterItem.model.isSelected = !adapterItem.model.isSelected
                        listUpdate.add(index)
                    }
                }
            }
        }
        withContext(Dispatchers.Main) {
            listUpdate.forEach { notifyItemChanged(it) }
            favoritePositions()
        }
    }

    override fun getItemCount(): Int {
        return adapterItems.size
    }

    /**
     * The row object supplies its own type code; any code that onCreateViewHolder doesn't list
     * falls back to the inflateHeader binding.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Type codes: 0 and any unlisted code inflate the inflateHeader binding, 1 the image cell, and
     * 2 and 3 the two empty-cell layouts. Each inflated layout's required children are checked,
     * and a NullPointerException naming the missing id's resource name is thrown if one is absent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view = FileViewBinding.inflateHeader(
                    LayoutInflater.from(parent.context),
                    parent,
                )
                return PictureBindingViewHolder(this, view)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_image_normal, parent, false)
                // Id of the first child view that could not be found
                var missingId = R.id.item_icon
                // Checks run in a fixed order: checkbox, icon, name, player, favourite. missingId
                // is advanced before each lookup, so the thrown message names the first one that
                // failed.
                val checkbox = d_2.z(R.id.checkboxInnerFilesFolder, view) as AppCompatImageView?
                if (checkbox != null) {
                    val icon = d_2.z(R.id.item_icon, view) as ShapeableImageView?
                    if (icon != null) {
                        missingId = R.id.name
                        // The name view only has to exist; it is not passed into the binding.
                        if ((d_2.z(R.id.name, view) as MaterialTextView?) != null) {
                            missingId = R.id.player
                            val player = d_2.z(R.id.player, view) as ShapeableImageView?
                            if (player != null) {
                                missingId = R.id.toggle_favorite
                                val toggleFavorite = d_2.z(R.id.toggle_favorite, view) as ShapeableImageView?
                                if (toggleFavorite != null) {
                                    val binding = ImageStateBinding(
                                        view as ConstraintLayout,
                                        checkbox,
                                        icon,
                                        player,
                                        toggleFavorite
                                    )
                                    return PictureViewHolder(this, binding)
                                }
                            }
                        }
                    }
                } else {
                    missingId = R.id.checkboxInnerFilesFolder
                }
                // Reached only when one of the checks above failed.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_empty_right, parent, false)
                // The empty layouts require only the icon child.
                if ((d_2.z(R.id.item_icon, view) as ShapeableImageView?) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.item_icon)
                    )
                }
                return HeaderViewHolder(RootLayoutBinding(view as ConstraintLayout, 1))
            }

            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_empty_normal, parent, false)
                if ((d_2.z(R.id.item_icon, view) as ShapeableImageView?) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.item_icon)
                    )
                }
                return HeaderViewHolder(RootLayoutBinding(view as ConstraintLayout, 0), 0)
            }

            else -> return PictureBindingViewHolder(
                this,
                FileViewBinding.inflateHeader(
                    LayoutInflater.from(parent.context),
                    parent,
                )
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Binding is delegated to the row object, which must accept the holder type that its own
        // viewType produced.
        items[position].onBindViewHolder(holder, position)
    }
}
