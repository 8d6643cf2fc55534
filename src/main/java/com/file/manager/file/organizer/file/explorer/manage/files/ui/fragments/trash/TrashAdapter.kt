/*
 * Shows trash entries as RecyclerView rows through the base storage adapter, choosing a list or a
 * grid row layout from the layout mode given at construction. Construction loads the icon map,
 * storage path and date format once, along with the generic file drawable. Incoming lists are
 * copied before they reach the base adapter. Each bind casts the holder to FileItemViewHolder,
 * binds the item with a BindViewAction made from this adapter, the holder and the item, and then
 * passes the holder to verifyHolder.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import listeners.StorageActionListener
import app.config.MediaConfig
import app.dropbox.selection.FileItemViewHolder
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.adapters.base.StorageBaseAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.dateFormatOf
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity

class TrashAdapter(
    activity: MainActivity,
    selectionListener: StorageActionListener?,
    layoutMode: Int,
    itemClick: (MediaFileItem, Int) -> Unit
) : StorageBaseAdapter(activity, selectionListener, itemClick) {

    var iconMap: HashMap<String, Int> = hashMapOf()
    var storagePath: String = ""
    var dateFormat: String = ""
    val showIcons = true

    // layout mode 2 shows the list layout, anything else the grid
    val isListView = layoutMode == 2

    /**
     * The !! throws during construction if the drawable cannot be resolved.
     */
    var fileDrawable: Drawable = ContextCompat.getDrawable(activity, R.drawable.ic_file_generic)!!

    /**
     * Runs after the property initializers above, so the three empty defaults are replaced here.
     */
    init {
        val prefs = activity.preferenceHelper
        iconMap = MediaConfig.loadIconMap(activity)
        storagePath = prefs.storagePath()
        dateFormat = activity.dateFormatOf()
    }

    override fun getItemViewType(position: Int): Int {
        // The position must be a valid index into items, or this throws.
        val item = items[position]
        // directories use view type 2, files 1
        return if (item.isDirectory) 2 else 1
    }

    override fun submitList(list: List<MediaFileItem>?) {
        // A non-null list is copied into a new ArrayList, so later changes to the caller's list do
        // not reach the adapter; null passes through.
        super.submitList(if (list == null) null else ArrayList(list))
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): RecyclerView.ViewHolder {
        // Only isListView picks the layout, so files and directories (view types 1 and 2) inflate
        // the same row.
        val layoutRes = if (isListView) R.layout.item_file_dir_list else R.layout.item_dir_grid
        return inflateViewHolder(parent, layoutRes)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FileItemViewHolder
        // The !! throws if getItem returns null for this position.
        val itemject = getItem(position)!!
        val listener = BindViewAction(this,viewHolder,itemject)
        viewHolder.bind(itemject, showIcons, callback = listener)

        verifyHolder(viewHolder)
    }


}
