/*
 * Adapter for MediaFileItem rows. The caller supplies the selection mode, and dialogs are shown
 * through a caller-supplied FragmentManager. Binding passes the position as well as the item to
 * StorageAdapterNewBindView1. Besides binding, it runs the actions on the current selection:
 * sharing (after expanding folders into file paths), delete with the activity's confirmation,
 * rename, copy/move and favorites, which run on an IO coroutine. Selection is kept in selectedIds
 * as path hash codes, which StorageItemMenuListenerNew and addToSelection add to before acting.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.config.MediaConfig
import app.dropbox.selection.FileItemViewHolder
import app.listeners.FragmentActionListener
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getRootPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isDocumentTreePath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isFolder
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isVirtualFolder
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.listChildren
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.shareFiles
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CopyMoveItemsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import callbacks.StorageActionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class StorageAdapterNew(
    activity: MainActivity,
    val selectionMode: Boolean,
    val itemClick2: ((MediaFileItem, Int) -> Unit)? = null,
    val dialogManager: FragmentManager,
    selectionListener: StorageActionListener?,
    private val currentViewType: Int = 2,
    itemClick: (MediaFileItem, Int) -> Unit
) : com.file.manager.file.organizer.file.explorer.manage.files.core.base.adapters.base.StorageBaseAdapter(
    activity, selectionListener, itemClick
) {
    /**
     * False here, so the DELETE branch of StorageItemMenuListenerNew always shows
     * DeleteBottomSheet instead of deleting directly.
     */
    val deleteWithoutConfirm = false
    var iconMap = HashMap<String, Int>()
    var defaultIcon: Drawable
    /**
     * Public so StorageItemMenuListenerNew can read getSelectedCount; collectFilePaths reads
     * showHiddenFiles from it.
     */
    val fileHelper = activity.preferenceHelper
    /**
     * currentViewType defaults to 2, so callers that omit it get the list row layout.
     */
    val listView = currentViewType == 2


    init {
        defaultIcon =
            ContextCompat.getDrawable(this.activity, R.drawable.ic_file_generic)!!
        iconMap = MediaConfig.loadIconMap(this.activity)
        fileHelper.storagePath
        activity.getRootPath()
    }


    override fun bindView(holder: FileItemViewHolder, position: Int) {
        holder.bind(
            getItem(position) as MediaFileItem,
            selectionMode,
            StorageAdapterNewBindView1(
                this, holder,position, getItem(position) as MediaFileItem
            )
        )

        // Runs after bind, so verifyHolder sees the holder already filled with this position's
        // item.
        verifyHolder(holder)
    }

    override fun getItemViewType(position: Int): Int {
        // Directories are type 2 and files are type 1; onCreateViewHolder ignores this and chooses
        // its layout only from listView.
        return if ((items[position] as MediaFileItem).isDirectory2) 2 else 1
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, inflater: LayoutInflater
    ): FileItemViewHolder {
        val viewType = if (listView) R.layout.item_file_dir_list else R.layout.item_dir_grid

        return inflateViewHolder(parent, viewType)
    }

    // Walks folders recursively and adds every file path found to paths
    fun collectFilePaths(
        path: String,
        paths: ArrayList<String>,
    ) {

        val activity = activity
        // Non-folders are added unchanged. Folders are expanded by the first route that matches,
        // tested in this order: virtual folder, document tree, then the plain file system.
        if (activity.isFolder(path)) {
            // Read at every level of the recursion, so all subfolders use the current hidden-file
            // setting.
            val showHidden = fileHelper.showHiddenFiles

            if (activity.isVirtualFolder(path)) {
                // Virtual folders are listed through listChildren, and the results go to
                // StorageAdapterNewAddFileUris1, which holds the same paths list.
                activity.listChildren(
                    path, showHidden, false, StorageAdapterNewAddFileUris1(
                        this, paths
                    )
                )
            } else if (activity.isDocumentTreePath(path)) {
                // If getDocumentFile returns null, items stays null and this folder adds nothing.
                val documentFile = activity.getDocumentFile(path)
                var items = documentFile?.listFiles()
                if (!showHidden) {
                    items = items?.filter {
                        // The !! throws if a document child has no name.
                        !it.name!!.startsWith(".")
                    }?.toTypedArray()
                }
                items?.forEach {
                    // Children are recursed by their URI string, so paths found in a document tree
                    // are added as content URI strings.
                    collectFilePaths(it.uri.toString(), paths)
                }
            } else {
                // listFiles returns null when the path cannot be listed as a directory, in which
                // case nothing is added.
                val files = File(path).listFiles()?.filter {
                    if (showHidden) {
                        true
                    } else {
                        !it.name.startsWith('.')
                    }
                }

                if (files != null) {
                    val arrayListItems = ArrayList(files)

                    arrayListItems.forEach { fs ->
                        collectFilePaths(fs.absolutePath, paths)
                    }
                }
            }

        } else {
            // Example: with hidden files off, folder /a holding b.txt, .c and folder d with e.jpg
            // adds /a/b.txt and /a/d/e.jpg; folders themselves are never added.
            paths.add(path)
        }
    }


    fun addOrRemoveFavorite(listToNotify: List<MediaFileItem>, mediaViewModel: FileViewModel) {
        // A new IO-dispatcher scope is made on every call, so the favorite work runs off the main
        // thread.
        val scope = CoroutineScope(Dispatchers.IO)

        val addOrRemoveFavoriteCoroutine = StorageAdapterNewAddOrRemoveFavorite1(
            listToNotify, mediaViewModel, this
        )

        // The StorageAdapterNewAddOrRemoveFavorite1 instance is invoked with the launched
        // coroutine's scope as its argument.
        scope.launch { addOrRemoveFavoriteCoroutine(this) }
    }

    fun addToSelection(listItem: MediaFileItem) {
        // Selection is keyed by the path's hash code, the same key the menu listeners use, and the
        // contains check keeps one entry per hash.
        val itemHash = listItem.path.hashCode()
        val selectedIds1 = selectedIds
        if (!selectedIds1.contains(itemHash)) {
            selectedIds1.add(itemHash)
        }
    }

    fun deleteFiles() {

        // Both the ids and the resolved items must be non-empty before a confirmation is asked
        // for.
        if (selectedIds.isEmpty() || selectedItems.isEmpty()) {
            return
        }

        // Only the first selected path goes to askForDeleteConfirm; DeleteFilesCallback receives
        // the whole adapter.
        val firstPath = selectedItems.first().path
        val deleteConfirmCallback = DeleteFilesCallback(this)
        activity.askForDeleteConfirm(
            firstPath, deleteConfirmCallback
        )
    }

    fun renameItem(item: MediaFileItem, onComplete: (() -> kotlin.Unit)?) {
        // onComplete may be null, as StorageItemMenuListenerNew passes it; it is handed on to
        // RenameItemCallback.
        val fragment = RenameDialogFragment.createRenameDialog(
            item.path, RenameItemCallback(this, item, onComplete)
        )
        fragment.show(dialogManager, "rename_dialog")
    }

    fun shareItems() {
        // Folders are expanded into their files first, so the shared list holds no directory
        // paths; action mode ends after the hand-off.
        val paths = ArrayList<String>()
        selectedItems.forEach {
            collectFilePaths(it.path, paths)
        }
        activity.shareFiles(paths)
        finishActMode()
    }


    fun copyOrMoveItems(move: Boolean) {
        // Here true means move, which is the opposite of StorageAdapter.showCopyMoveDialog, where
        // true means copy.
        val fragment = CopyMoveItemsDialog.createCopyMove(move)
        val callback = FragmentActionListener(
            5, this, move
        )
        fragment.destinationListener = callback
        fragment.show(dialogManager, DESTINATION_DIALOG_TAG)
    }

    override fun submitList(list: List<MediaFileItem>?) {
        // Stores a new ArrayList copy, so the caller's list object is never the one held; a null
        // list passes through as null.
        super.submitList(list?.let { ArrayList(it) })
    }


    companion object {
        private const val DESTINATION_DIALOG_TAG = "copy_move_dialog"

    }
}
