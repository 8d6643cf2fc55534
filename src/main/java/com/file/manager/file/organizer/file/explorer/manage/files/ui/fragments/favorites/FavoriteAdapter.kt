/*
 * Feeds favourite entries into a RecyclerView on top of StorageBaseAdapter. Construction resolves
 * the generic file icon, the per-extension icon map and the storage paths once, so later config
 * changes do not reach an existing adapter. bindView gives each MediaFileItem to its holder along
 * with a FavoriteAdapterBindViewLambda that holds the adapter, the holder and the item. submitList
 * hands the base adapter a copy of each new list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.favorites

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.adapters.base.StorageBaseAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getConfig
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getInternalStoragePath
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import app.dropbox.selection.FileItemViewHolder
import app.config.MediaConfig
import app.model2.FileDirItem
import app.model2.MediaFileItem
import listeners.StorageActionListener
import java.util.ArrayList

/**
 * Every item must be a MediaFileItem, because bindView casts and unwraps each one, so a null item
 * or an item of another type throws.
 */
class FavoriteAdapter(
    activity: MainActivity,
    listener: StorageActionListener,
    itemClick: (FileDirItem, Int) -> Unit
) : StorageBaseAdapter(activity, listener, itemClick) {

    private var config = getConfig(activity)

    /**
     * If getDrawable returns null for this resource, the unwrap throws here when the adapter is
     * constructed.
     */
    internal var fileDrawable: Drawable =
        ContextCompat.getDrawable(activity, R.drawable.ic_file_generic)!!


    private val thumbnailCache1 = MediaConfig.loadCache(activity)

    /**
     * The icon of each known extension (lower case, no dot), for rows whose file gives no
     * thumbnail of its own.
     */
    internal val thumbnailCache: Map<String, Drawable?> =
        MediaConfig.loadIconMap(activity).mapValues { ContextCompat.getDrawable(activity, it.value) }

    internal var storagePath = config.storagePath
    internal var internalStoragePath = getInternalStoragePath(activity)


    override fun bindView(holder: FileItemViewHolder, position: Int) {
        val mediaHolder = holder
        val mediaItem = getItem(position) as MediaFileItem?
        // A tap reaches itemClick through the holder's click listener; the bind callback fills the
        // row.
        mediaHolder.bind(
            mediaItem!!,
            false,
            FavoriteAdapterBindViewLambda(this, mediaHolder, mediaItem)
        )
        verifyHolder(mediaHolder)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): FileItemViewHolder {
        // The context and inflater arguments go unused, and every row inflates item_favorite.
        return inflateViewHolder(parent, R.layout.item_favorite)
    }


    /**
     * A null list throws at the unwrap. The copy is shallow, so the items themselves are still
     * shared with the caller.
     */
    override fun submitList(list: List<MediaFileItem>?) {
        // The base adapter receives its own copy of the list
        super.submitList(ArrayList(list!!))
    }


}
