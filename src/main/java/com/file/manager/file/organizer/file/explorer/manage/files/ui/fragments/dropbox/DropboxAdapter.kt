/*
 * Binds Dropbox file and folder metadata to one of two row layouts chosen by the shared viewType,
 * 1 or 2. Selection is kept as a set of hash codes of each item's lowercase path. getSelectedItems
 * turns those hashes back into items from the current list, and each bind reads the same set to
 * draw the check image. Whether action mode is active decides if the check or the more button
 * shows. Files get an icon looked up from their extension's MIME type, and folders get a fixed
 * directory icon.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.core.content.ContextCompat
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FileMetadata as DocumentItem
import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.FolderMetadata as FolderItem
import com.dropbox.core.v2.files.Metadata
import driveutils.Constants2
import app.binding.FileBrowserBinding
import app.binding.FileViewBinding
import app.binding.ItemViewBinding
import app.listeners.DropBoxViewHolder
import app.listeners.ItemTypeAdapterB
import app.listeners.LongClickHandler
import app.ui.listeners.CompositeClickListener
import app.dropbox.selection.ClickDispatcher
import app.dropbox.selection.FileViewHolder
import app.dropbox.selection.SelectionAdapter
import java.text.DateFormat
import java.util.ArrayList
import java.util.HashMap

class DropboxAdapter(
    activity: MainActivity,
    binding: FileBrowserBinding,
    var viewType: Int,
    callback: DropBoxCallback
) : SelectionAdapter(
    binding,
    activity,
    callback
) {
    /**
     * Keys are MIME types; when a type has no entry, binding falls back to the generic file icon.
     */
    val mimeIconMap: HashMap<String?, Int> = Constants2.createMimeTypeIcons()

    /**
     * This is rebuilt on every call from currentList, in list order, so selected ids with no item
     * in the current list are dropped.
     */
    fun getSelectedItems(): ArrayList<Metadata> {
            val list = ArrayList<Metadata>()
            for (i in currentList) {
                // Matching uses the hash of pathLower, the same key onBindViewHolder and the item
                // menu use.
                if (selectedIds.contains(i.pathLower.hashCode())) {
                    list.add(i)
                }
            }
            return list
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 1 inflates FileViewBinding for DropBoxViewHolder, and type 2 inflates
        // ItemViewBinding for ItemTypeAdapterB; any other value throws.
        return when (viewType) {
            1 -> {
                val binding = FileViewBinding.inflate(inflater, parent)
                DropBoxViewHolder(this, binding)
            }

            2 -> {
                val binding = ItemViewBinding.inflate(inflater, parent)
                ItemTypeAdapterB(this, binding)
            }

            else -> throw InvalidViewTypeException()
        }
    }

    /**
     * Every position reports the same type, so the whole list uses one layout, and changing
     * viewType switches it for all rows.
     */
    override fun getItemViewType(position: Int) = viewType

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val currentItem = getItem(position)
        val isSelected = selectedIds.contains(currentItem.pathLower.hashCode())
        // Selection marks count only while action mode is on and at least one item is selected, so
        // with an empty selection the rows look unselected even in action mode.
        val selectionActive = actionModeCallback.isActive && selectedIds.isNotEmpty()
        when (holder) {
            is ItemTypeAdapterB -> {
                val binding = holder.binding
                binding.nameText.text = currentItem.name
                val context = binding.root.context
                com.bumptech.glide.d_2.b(binding.toggleFavorite)
                com.bumptech.glide.d_2.e(binding.itemCheck, selectionActive)
                com.bumptech.glide.d_2.e(binding.moreButton, !selectionActive)
                binding.moreButton.setOnClickListener(CompositeClickListener(1, context, holder, currentItem, holder.adapter))
                if (currentItem is DocumentItem) {
                    // The text after the last dot is taken as the extension. A name with no dot
                    // gives lastIndexOf -1, so the whole name is looked up: "notes.txt" gives
                    // "txt", and "README" gives "README".
                    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        currentItem.name.substring(
                            currentItem.name.lastIndexOf(".") + 1
                        )
                    )
                    // serverModified is formatted with the default date-time style and locale of
                    // the device.
                    binding.infoText.text = DateFormat.getDateTimeInstance().format(currentItem.modifiedAt)
                    Glide.with(context).load(mimeIconMap.get(mime) ?: R.drawable.ic_file_generic)
                        .transition(DrawableTransitionOptions.withCrossFade()).into(binding.iconImage)
                } else if (currentItem is FolderItem) {
                    // Folders show their display path where files show a date.
                    binding.infoText.text = currentItem.details
                    Glide.with(context).load(R.drawable.ic_directory_normal)
                        .transition(DrawableTransitionOptions.withCrossFade()).into(binding.iconImage)
                }
                val imageResource = if (isSelected) R.drawable.ic_selected else R.drawable.ic_un_selected
                binding.itemCheck.setImageResource(imageResource)
                // Unselected rows are set back to transparent, not left alone, because holders are
                // reused and may still carry an earlier selected color.
                binding.itemLayout.setBackgroundColor(ContextCompat.getColor(binding.root.context,
                    if (isSelected) R.color.gentle_sky_blue else android.R.color.transparent))
                // Listeners are set again on each bind so they hold this position's item, not the
                // item a reused holder showed before.
                holder.itemView.setOnClickListener(ClickDispatcher(18, holder, currentItem))
                holder.itemView.setOnLongClickListener(LongClickHandler(holder, 1))
            }

            is DropBoxViewHolder -> {
                val binding = holder.binding
                val context = binding.root.context
                binding.nameText.text = currentItem.name
                holder.itemView.setOnClickListener(ClickDispatcher(17, holder, currentItem))
                holder.itemView.setOnLongClickListener(LongClickHandler(holder, 0))
                val imageResource = if (isSelected) R.drawable.ic_selected else R.drawable.ic_un_selected
                // This layout has no more button, date or background change; only the check and
                // the icon depend on the item.
                com.bumptech.glide.d_2.e(binding.itemCheck, selectionActive)
                binding.itemCheck.setImageResource(imageResource)
                if (currentItem is DocumentItem) {
                    // The extension is derived the same way as in the other layout, with the same
                    // generic-icon fallback.
                    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(currentItem.name.substring(
                        currentItem.name.lastIndexOf(".") + 1))
                    Glide.with(context).load(
                        mimeIconMap.get(mime) ?: R.drawable.ic_file_generic)
                        .transition(DrawableTransitionOptions.withCrossFade()).into(binding.iconImage)
                } else if (currentItem is FolderItem) {
                    Glide.with(context).load(R.drawable.ic_directory_normal)
                        .transition(DrawableTransitionOptions.withCrossFade()).into(binding.iconImage)
                }
            }
        }
    }

    private class InvalidViewTypeException : IllegalArgumentException("Invalid view type for DriveAdapter")

}

/** When a file was last changed on Dropbox. */
private val DocumentItem.modifiedAt get() = serverModified

/** What a folder's row shows under its name: its path. */
private val FolderItem.details get() = pathDisplay

/** The adapter under the name the row holders and listeners use. */
typealias DropBoxAdapter = DropboxAdapter
