/*
 * Shows Google Drive files in a RecyclerView, either as grid cells or as list rows, depending on
 * the single viewType the adapter holds. Selection is kept in selectedList2 as hash codes of file
 * ids, so both bind paths and getSelectedFiles test membership the same way. onCreateViewHolder
 * picks the holder class from viewType. onBindViewHolder then branches on that class to fill its
 * binding, set click and long-click listeners and load a type icon through Glide. Checkboxes
 * appear only while selection mode is on and at least one file is selected.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.FileViewBinding
import app.binding.ItemViewBinding
import app.callback.FragmentCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.google.api.services.drive.model.File
import app.consent.DateGroups
import driveutils.Constants2
import app.drive.DriveFileViewHolder
import app.drive.DriveItemClickListener
import app.drive.DriveItemLongClickListener
import app.drive.FileItemAdapter
import app.dropbox.selection.BaseDriveAdapter
import app.dropbox.selection.BaseDriveViewHolder
import app.dropbox.selection.ClickDispatcher

class GoogleDriveAdapter(
    activity: MainActivity,
    fragmentCallback: FragmentCallback,
    var viewType: Int,
    val onSelectionChanged: ((Int, File, Int) -> Unit)?,
    onItemClick: (File, Int) -> Unit
) : BaseDriveAdapter(fragmentCallback, activity, onItemClick) {

    /**
     * Maps a MIME type to a drawable. Binding reads it through holder.adapter and falls back to
     * the generic file icon for types not in the map.
     */
    val mimeTypeIcons = Constants2.createMimeTypeIcons()

    /** The selected files, under the names the screen's code asks for them by. */
    fun getSelectedItems(): ArrayList<File> = getSelectedFiles()

    fun items(): ArrayList<File> = getSelectedFiles()

    /**
     * Walks currentList rather than the selection set, so the result follows display order and
     * leaves out selected ids whose files are no longer in the list. With nothing selected it
     * returns an empty list.
     */
    fun getSelectedFiles(): ArrayList<File> {
        val selectedList = ArrayList<File>()
        for (item in currentList) {
            if (selectedList2.contains(item.id.hashCode())) {
                selectedList.add(item)
            }
        }
        return selectedList
    }

    override fun onBindViewHolder(holder: BaseDriveViewHolder, position: Int) {
        val drive = getItem(position)
        // Selection is matched by the hash code of the Drive id, the same key getSelectedFiles
        // uses.
        val isSelected = selectedList2.contains(drive.id.hashCode())
        // Example: with selection mode on but no file selected yet, this is false, so checkboxes
        // stay off until the first pick.
        val isShowCheckbox = selectionMode.enabled && selectedList2.isNotEmpty()

        // Check if the holder is an instance of DriveFileViewHolder
        if (holder is DriveFileViewHolder) {
            val binding = holder.binding
            val starView = binding.toggleFavorite as ImageView
            d_2.b(starView)
            (binding.name as TextView).text = drive.name
            (binding.date as TextView).text = DateGroups.formatDate(
                drive.modifiedTime.value, binding.constraintRoot.context,
                compactMonthDay = null,
                noTimeOutput = null
            )

            val itemCheck = binding.itemCheck as ImageView
            d_2.e(itemCheck, isShowCheckbox)

            val selectArea = binding.selectArea as ImageView
            // itemCheck gets isShowCheckbox and selectArea its negation, so the two are toggled in
            // opposite directions.
            d_2.e(selectArea, !isShowCheckbox)

            selectArea.setOnClickListener(
                    DriveItemClickListener(
                            holder,
                            drive,
                            0
                    )
            )

// Set image for itemCheck based on selection state
            itemCheck.setImageResource(if (!isSelected) R.drawable.ic_un_selected else R.drawable.ic_selected)

            // The check icon and the background are both set for the selected and the unselected
            // state, because a recycled holder would otherwise keep the look of the file it showed
            // before.
            val container = binding.container as ConstraintLayout
            container.setBackgroundColor(
                    ContextCompat.getColor(
                            binding.constraintRoot.context,
                            if (isSelected) R.color.gentle_sky_blue else android.R.color.transparent
                    )
            )

            holder.itemView.setOnClickListener(
                    DriveItemClickListener(
                            holder,
                            drive,
                            1
                    )
            )
            holder.itemView.setOnLongClickListener(
                    DriveItemLongClickListener(
                            holder,
                            1
                    )
            )

            // The thumbnail is a type icon looked up by MIME type, not a preview of the file's
            // content.
            Glide.with(binding.constraintRoot.context)
                .load(holder.adapter.mimeTypeIcons[drive.mimeType] ?: R.drawable.ic_file_generic)
                .into(binding.thumbnail as ImageView)

            // Check if the holder is an instance of FileItemAdapter
        } else if (holder is FileItemAdapter) {
            val binding = holder.binding
            (binding.quaternaryView as TextView).text = drive.name

            // Grid cells take taps through ClickDispatcher instead of DriveItemClickListener, and
            // they have no separate select area.
            holder.itemView.setOnClickListener(
                    ClickDispatcher(
                            20,
                            holder,
                            drive
                    )
            )
            holder.itemView.setOnLongClickListener(
                    DriveItemLongClickListener(
                            holder,
                            0
                    )
            )

            // Unlike the list row, the grid cell gets no background highlight, so selection shows
            // only through this icon.
            val itemCheck = binding.primaryView as ImageView
            d_2.e(itemCheck, isShowCheckbox)
            itemCheck.setImageResource(if (!isSelected) R.drawable.ic_un_selected else R.drawable.ic_selected)

            Glide.with(binding.asConstraintLayout().context)
                .load(holder.adapter.mimeTypeIcons[drive.mimeType] ?: R.drawable.ic_file_generic)
                .into(binding.tertiaryView as ImageView)
        }
    }

    /**
     * Every position reports the same type, so the whole list uses the one layout chosen by the
     * viewType field.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * Type 1 builds grid cells held by FileItemAdapter and type 2 builds list rows held by
     * DriveFileViewHolder. Any other value throws InvalidViewTypeException, so viewType must be 1
     * or 2 before the list is shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDriveViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val binding = FileViewBinding.inflateGridItem(inflater, parent)
                FileItemAdapter(this, binding)
            }

            2 -> {
                val binding = ItemViewBinding.inflate(inflater, parent)
                DriveFileViewHolder(this, binding)
            }

            else -> throw InvalidViewTypeException()
        }
    }
}
