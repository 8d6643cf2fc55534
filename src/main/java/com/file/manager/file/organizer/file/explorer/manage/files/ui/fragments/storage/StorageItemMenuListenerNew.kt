/*
 * Handles the more-menu buttons for one item in StorageAdapterNew. Before acting on any tag, it
 * adds the item's path hash to the adapter selection, so selection-based actions always include
 * this item. Most tags are delegated to adapter methods or to the adapter's selectionListener,
 * using the position given at construction. Dialogs are shown through the adapter's dialogManager.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.util.Log
import app.dialogs2.FileInfoDialog
import app.listeners.AppUtils
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openWith
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showMessage
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import callbacks.ButtonClickListener
import java.io.File

class StorageItemMenuListenerNew(
    private val item: MediaFileItem,
    private val adapter: StorageAdapterNew,
    private val position: Int,
) : ButtonClickListener {


    /**
     * Same path.hashCode key as StorageAdapterNew.addToSelection, so both add identical entries.
     */
    private val itemHash = item.path.hashCode()

    override fun onButtonClicked(tag: String) {
        Log.i("StorageAdapterNewLogs", "onButtonClicked: tag: $tag")
        // Runs for every tag, including DETAILS and OPEN_WITH, before the branch is chosen.
        val selectedItem = adapter.selectedIds.contains(itemHash)
        if (!selectedItem) {
            adapter.selectedIds.add(itemHash)
        }
        val activity = adapter.activity
        val selectionListener = adapter.selectionListener
        when (tag) {
            "DETAILS" -> {
                FileInfoDialog(activity, item.path).show()
                // Action mode ends once the info dialog is shown, which also clears the selection
                // added above.
                adapter.finishActMode()
            }

            "RENAME" -> {
                // No completion callback is passed, so nothing extra runs after a rename.
                adapter.renameItem(item, null)
            }

            "MOVE_TO_LOCK" -> {
                // With a selected count of zero the listener is told the selection was cleared;
                // otherwise it is told this position and item were selected.
                if (adapter.fileHelper.getSelectedCount() == 0) {
                    selectionListener?.onSelectionCleared()
                } else {
                    selectionListener?.onItemSelected(position, item)
                }
            }

            "COPY" -> {
                adapter.copyOrMoveItems(true)
            }

            "MOVE" -> {
                adapter.copyOrMoveItems(false)
            }

            "OPEN_WITH" -> {
                // Only the first selected path is opened. The flag is false for APK files, checked
                // without case, so "App.APK" gives false and "a.txt" gives true.
                if (adapter.getSelectedPaths().isNotEmpty()) {
                    val firstPath = adapter.getSelectedPaths().first()
                    activity.openWith(
                        firstPath, !firstPath.endsWith(".apk", true),
                        0
                    )
                    adapter.finishActMode()
                }
            }

            "ADD_TO_COMPRESS" -> {
                // Passes the position fixed at construction, not a position read from a holder.
                selectionListener?.onCompressRequested(position)
            }

            "FAVORITE" -> {
                // Sends a one-element list, so only this item's favorite state is requested.
                selectionListener?.onFavoriteRequested(listOf(item))
            }

            "DELETE" -> {
                // StorageAdapterNew sets this to false, so the confirmation sheet is shown.
                if (adapter.deleteWithoutConfirm) {
                    val file = File(item.path)
                    if (file.delete()) {
                        selectionListener?.onItemDeleted(position)
                        activity.showMessage("File deleted successfully")
                    }
                } else {
                    AppUtils.logInt("onButtonClicked: ", position, "StorageAdapterNewLogs")
                    val fragment = DeleteBottomSheet.createDelete(
                        StorageAdapterNewShowMoreMenuSheetOnButtonClicked1(adapter, position), false
                    )
                    // Uses the adapter's dialogManager, not the activity's supportFragmentManager.
                    fragment.show(adapter.dialogManager, "delete_dialog")
                }
            }

        }

    }
}
