/*
 * Carries out the action picked from one file's more-menu sheet, dispatching on the button tag to
 * info and rename dialogs, a safe-folder task, copy or move, open-with, compression and deletion.
 * Each branch works through the adapter's activity and selection state. Rename, safe-folder and
 * compress callbacks end the adapter's action mode once their work is done. Deletion either
 * removes the file at once or asks first through a bottom sheet, depending on the adapter's
 * deleteWithoutConfirm flag.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder.InsertSafeTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isDocumentTreePath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openWith
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showMessage
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import callbacks.ButtonClickListener
import app.dialogs2.CompressDialog
import app.dialogs2.FileInfoDialog
import app.dropbox.selection.FileItemViewHolder
import app.model2.MediaFileItem
import tasks.TaskCallback
import java.io.File
import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showErrorDialog
import net.lingala.zip4j.ZipFile
import java.util.ArrayList

class StorageItemMenuListener(
    private val item: MediaFileItem,
    private val adapter: StorageAdapter, private val holder: FileItemViewHolder,
    private val moreMenuSheet: MoreMenuSheet
) : ButtonClickListener {


    /**
     * Key this item uses in adapter.selectedIds; the compress branch adds it there.
     */
    val itemHash = item.path.hashCode()
    /**
     * Evaluated once when the listener is built, so later selection changes are not reflected.
     */
    val currentFolderFiles = adapter.selectedItems.map { it.path }

    /**
     * A tag matching no branch falls through the when and does nothing.
     */
    override fun onButtonClicked(tag: String) {
        val path = item.path
        when (tag) {
            "DETAILS" -> {
                d_2.R(tag)
                FileInfoDialog(adapter.activity,path).show()
            }

            "RENAME" -> {
                d_2.R(tag)
                // The callback runs only once the rename succeeded.
                val fragment = RenameDialogFragment.newInstance(path) {
                    adapter.finishActMode()
                }
                fragment.show(adapter.activity.supportFragmentManager, "rename_dialog")
            }

            "MOVE_TO_LOCK" -> {
                // Of the task callbacks, only onResult acts, ending action mode; start, progress
                // and error are ignored.
                val insertSafeTask = InsertSafeTask(
                    adapter.activity,
                    object : TaskCallback {
                        override fun onStart() {}

                        override fun onResult(result: Any?) {
                            adapter.finishActMode()
                        }

                        override fun onProgress(progress: Any?) {}

                        override fun onError(error: Throwable) {}
                    }
                )
                // The task receives a one-element list holding the item's path2, not the path used
                // by the other branches.
                insertSafeTask.execute(listOf(item.path2))
            }

            "COPY" -> {
                d_2.R(tag)
                // The flag separates copy (true) from move (false), matching the MOVE branch
                // below.
                adapter.showCopyMoveDialog(true)
            }

            "MOVE" -> {
                d_2.R(tag)
                adapter.showCopyMoveDialog(false)
            }

            "OPEN_WITH" -> {
                adapter.activity.openWith(
                    path,
                    true,
                    2
                )
            }

            "ADD_TO_COMPRESS" -> {
                // Marks the clicked item selected if it was not already, so it is counted in the
                // selection being compressed.
                val singleMedia = adapter.selectedIds.contains(itemHash)
                if (!singleMedia) {
                    adapter.selectedIds.add(itemHash)
                }
                // The first selected item's path is both the document-tree check and the base path
                // handed to the dialog.
                val firstPath = adapter.selectedItems.first().path
                val activity = adapter.activity
                // Document-tree paths are refused with a toast, and the early return skips the
                // dialog.
                if (activity.isDocumentTreePath(firstPath)) {
                    return activity.showToast(R.string.unknown_error_occurred, 0)
                }
                // The dialog hands the chosen archive path to the callback, which zips the
                // selection into it and ends action mode.
                CompressDialog(activity, firstPath, CompressSelectionCallback(adapter, firstPath)).show()
            }

            "FAVORITE" -> {
                adapter.activity.showMessage("TODO: favorite")
            }

            "DELETE" -> {
                d_2.R(tag)

                // With confirmation turned off, the file is deleted directly through java.io.File.
                if (adapter.deleteWithoutConfirm) {
                    val file = File(path)
                    // The listener and message run only when delete() returns true; a failed
                    // delete shows nothing.
                    if (file.delete()) {
                        // The holder's current layout position tells the listener which row went;
                        // with no listener set, nothing is notified.
                        adapter.selectionListener?.onItemDeleted(holder.layoutPosition)
                        adapter.activity.showMessage("File deleted successfully")
                    }
                } else {
                    // The callback gets the adapter, this listener and the holder, so it can
                    // finish the deletion for this row after the user confirms.
                    val fragment = DeleteBottomSheet.createDelete(
                        ButtonDeleteCallback(adapter, this, holder),
                        false
                    )
                    fragment.show(adapter.activity.supportFragmentManager, "delete_dialog")
                    // The menu sheet is dismissed only on this confirm path; the direct-delete
                    // path leaves it open.
                    moreMenuSheet.dismiss()
                }
            }

        }

    }
}
