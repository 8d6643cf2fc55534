/*
 * Shows MediaFileItem rows for a storage browser on top of StorageBaseAdapter, using the list or
 * grid row layout chosen by the view type passed in at construction. Each bind gives the holder
 * its item, the fixed selection flag and a BindViewCallback, then runs verifyHolder. When a row is
 * recycled, its Glide image load is cleared unless the activity is going away. The copy/move
 * action opens a destination dialog whose listener points back at this adapter. A companion helper
 * builds zip4j entry parameters and turns on AES encryption when a password is given.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getRootPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CopyMoveItemsDialog
import callbacks.StorageActionListener
import app.config.MediaConfig
import app.dropbox.selection.FileItemViewHolder
import app.listeners.FragmentActionListener
import app.model2.MediaFileItem
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.util.HashMap

class StorageAdapter(
    activity: MainActivity,
    selectionListener: StorageActionListener?,
    private val currentViewType: Int,
    itemClick: (MediaFileItem, Int) -> Unit
) : com.file.manager.file.organizer.file.explorer.manage.files.core.base.adapters.base.StorageBaseAdapter(
    activity, selectionListener, itemClick
) {
    /**
     * Fixed at false, so every bind tells the holder it is not in selection mode.
     */
    val selectionMode = false
    /**
     * With this set to true, the DELETE branch of StorageItemMenuListener deletes the file
     * directly with File.delete and skips the confirmation sheet.
     */
    val deleteWithoutConfirm = true
    var iconMap = HashMap<String, Int>()
    /**
     * Assigned in init; the !! there throws a NullPointerException if the generic file drawable
     * cannot be loaded.
     */
    var defaultIcon: Drawable
    var storagePath = ""
    var rootPath = ""
    private val fileHelper = activity.preferenceHelper
    /**
     * True only for view type 2, which makes onCreateViewHolder inflate the list row instead of
     * the grid cell.
     */
    val listView = currentViewType == 2

    init {
        defaultIcon =
            ContextCompat.getDrawable(this.activity, R.drawable.ic_file_generic)!!
        // Replaces the empty map created at declaration with the icon map that MediaConfig loads
        // for this activity.
        iconMap = MediaConfig.loadIconMap(this.activity)
        storagePath = fileHelper.storagePath
        rootPath = activity.getRootPath()
    }


    override fun bindView(holder: FileItemViewHolder, position: Int) {
        holder.bind(
            getItem(position) as MediaFileItem,
            selectionMode,
            BindViewCallback(
                this, holder, getItem(position) as MediaFileItem
            )
        )
        // Runs after bind, so verifyHolder sees a holder that is already filled with this
        // position's item.
        verifyHolder(holder)
    }

    override fun getItemViewType(position: Int): Int {
        // Directories report type 2 and files report 1, but onCreateViewHolder picks its layout
        // only from listView, so both types inflate the same row.
        return if ((items[position] as MediaFileItem).isDirectory2) 2 else 1
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, inflater: LayoutInflater
    ): FileItemViewHolder {
        val viewType = if (listView) R.layout.item_file_dir_list else R.layout.item_dir_grid

        return inflateViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // A smart cast that throws ClassCastException if a holder of another type reaches this
        // adapter.
        holder as FileItemViewHolder
        // Glide.with refuses a destroyed activity, so clearing is skipped once the activity is
        // finishing or destroyed.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        (holder.itemIcon)?.let {
            // Cancels any pending load into the recycled icon view, so a late image cannot appear
            // in the row after it is reused.
            Glide.with(activity).clear(it)
        }
    }

    fun showCopyMoveDialog(isCopy: Boolean) {
        val destinationDialog = CopyMoveItemsDialog.newInstance(isCopy)
        // The listener carries this adapter and the isCopy flag into the dialog's destination
        // callback.
        val callback = FragmentActionListener(
            4, this, isCopy
        )
        destinationDialog.destinationListener = callback
        destinationDialog.show(activity.supportFragmentManager, DESTINATION_DIALOG_TAG)
    }


    companion object {
        private const val DESTINATION_DIALOG_TAG = "copy_move_dialog"

        /**
         * Example: createZipParameters(null, "a.txt") returns an unencrypted entry named a.txt.
         * Any non-null password, even an empty one, sets isEncryptFiles and AES.
         */
        fun createZipParameters(password: String?, fileName: String): ZipParameters {
            val params = ZipParameters()
            params.fileNameInZip = fileName
            if (password != null) {
                params.isEncryptFiles = true
                params.encryptionMethod = EncryptionMethod.AES
            }
            return params
        }
    }
}
