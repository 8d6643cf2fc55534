/*
 * Maps each toolbar or selection button to a fragment action by the integer fixed at construction,
 * so one listener class serves every button, and any index above 9 opens the more menu. The paste
 * branch reads the view model's operationState to choose local or Dropbox, copy or move. Local
 * items are handled in a coroutine the fragment runs. Dropbox items go to the view model's
 * crudOperations, with a progress callback the fragment builds.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.updateDescriptionText
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive.DriveMoreMenuDialog
import app.binding.FileBrowserBinding
import app.dialogs2.SortingDialog
import app.listeners.SearchTextWatcher
import kotlinx.coroutines.launch
import app.ui.listeners.DispatchClickListener

// Handles the fragment's click actions, selected by the action index.
class DropBoxClickListener(
    val fragment: DropBoxFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.navigateUp()
            1 -> fragment.showCreateFolderDialog()
            2 -> fragment.run {
                val state = diComponent.dropBoxViewModel.operationState
                // The type string was stored when items were copied or cut; a value matching none
                // of the four strings makes the paste click do nothing.
                if (state.operationType == "local_storage_copy") {
                    pasteItems("copy") { }
                    // The dialog starts at 0 of the item count, and local and Dropbox items are
                    // counted from separate lists in the state.
                    copyMoveDialog.updateDescriptionText(0, state.localItems.size)
                    // this@run is the same fragment, passed as the argument copyLocalItems takes.
                    lifecycleScope.launch { fragment.copyLocalItems(this@run) }
                } else if (state.operationType == "local_storage_move") {
                    pasteItems("move") { }
                    copyMoveDialog.updateDescriptionText(0, state.localItems.size)
                    lifecycleScope.launch { fragment.moveLocalItems(this@run) }
                } else if (state.operationType == "drop_box_copy") {
                    pasteItems("copy") { }
                    copyMoveDialog.updateDescriptionText(0, state.dropboxItems.size)
                    // crudOperations cancels any copy or move still running before starting this
                    // one, and reports progress to the callback copyDropBoxItems returns, with the
                    // current breadCrumbPath passed along.
                    diComponent.dropBoxViewModel.crudOperations(
                        "drop_box_copy",
                        state.dropboxItems,
                        breadCrumbPath,
                        fragment.copyDropBoxItems(this@run)
                    )
                } else if (state.operationType == "drop_box_move") {
                    pasteItems("copy") { }
                    copyMoveDialog.updateDescriptionText(0, state.dropboxItems.size)
                    diComponent.dropBoxViewModel.crudOperations(
                        "drop_box_move",
                        state.dropboxItems,
                        breadCrumbPath,
                        fragment.moveDropBoxItems(this@run)
                    )
                }
            }
            // Leaves paste mode without touching the stored operation.
            3 -> fragment.cancelPasteMode()
            // The chosen sort order comes back to the fragment through SortingCallback.
            4 -> SortingDialog(
                fragment.requireContextForDialog(),
                fragment.SortingCallback(fragment)
            ).show()
            5 -> fragment.run {
                // Toggles between the adapter's two row layouts: any value other than 2 becomes 2,
                // so 1 becomes 2 and 2 becomes 1.
                viewType = if (viewType != 2) 2 else 1
                applyViewType()
            }
            6 -> fragment.run {
                val binding = fragment.binding
                com.bumptech.glide.d_2.d(binding.searchLayout)
                binding.edtSearch.run {
                    com.bumptech.glide.d_2.B(this)
                    // The text is cleared before the watcher is added, so the reset is not
                    // delivered to the new SearchTextWatcher.
                    setText("")
                    addTextChangedListener(SearchTextWatcher(0, fragment))
                }
                binding.searchBackButton.setOnClickListener(DispatchClickListener(28, binding))
            }
            // Index 7 opens the same create-folder dialog as index 1.
            7 -> fragment.showCreateFolderDialog()
            // true selects copy, as the item menu's copy entry does; cut passes false.
            8 -> fragment.copyOrCut(true)
            // The delete sheet reports its result to the fragment's DeleteCallback.
            9 -> DeleteBottomSheet.newInstance(fragment.DeleteCallback(fragment), true)
                .show(fragment.childFragmentManager, "delete_dialog")
            else -> DriveMoreMenuDialog(
                fragment.mainActivity, fragment.adapter.getSelectedItems().size,
                fragment.MoreMenuCallback(fragment)
            )
                .show(fragment.childFragmentManager, "drive_more_menu_dialog")
        }
    }
}
