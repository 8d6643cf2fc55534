/*
 * Dispatches clicks on the Google Drive screen by an integer action code, casting target to
 * GoogleDriveFragment for codes 0 to 12 and to ExplorerMainBinding otherwise. Simple codes call
 * straight into the fragment, while the private helpers first read the adapter items, the
 * clipboard paste operation or the saved sort preferences before opening a dialog or starting
 * work. openSearch creates a second listener with code 13 on the binding, which lands in the
 * fallback branch.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.SortBySheetDialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive.DriveMoreMenuDialog
import com.google.api.services.drive.model.File
import app.binding.ExplorerMainBinding
import app.listeners.SearchTextWatcher
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive.ConfirmDeleteListener as DeleteCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive.SharePathCallback as ShareCallback
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive.SortOptionsListener as SortChangedCallback

class GoogleDriveClickListener(
    val action: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> (target as GoogleDriveFragment).showFilterMenu()
            1 -> (target as GoogleDriveFragment).showCreateFolderDialog()
            2 -> pasteExecutorInit(target as GoogleDriveFragment)
            3 -> (target as GoogleDriveFragment).onBackPressed()
            4 -> fileOnMoreClick(target as GoogleDriveFragment)
            5 -> openSortBySheet(target as GoogleDriveFragment)
            6 -> changeLayoutMode(target as GoogleDriveFragment)
            7 -> openSearch(target as GoogleDriveFragment)
            8 -> (target as GoogleDriveFragment).showCreateFolderDialog()
            9 -> shareFile(target as GoogleDriveFragment)
            10 -> (target as GoogleDriveFragment).setSelectMode(true)
            11 -> (target as GoogleDriveFragment).setSelectMode(false)
            12 -> {
                val fragment = target as GoogleDriveFragment
                val dialog = DeleteBottomSheet.newInstance(DeleteCallback(fragment), true)
                dialog.show(fragment.childFragmentManager, "delete_dialog")
            }
            // Here the target is the binding whose search field gets cleared
            else -> (target as ExplorerMainBinding).edtSearch.setText("")
        }
    }

    // Layout mode switches between 2 and 1
    private fun changeLayoutMode(fragment: GoogleDriveFragment) {
        // Any value other than 2, an unset 0 included, becomes 2; only 2 flips to 1.
        fragment.viewType = if (fragment.viewType != 2) 2 else 1
        fragment.updateLayoutMode()
    }

    private fun openSearch(fragment: GoogleDriveFragment) {
        val binding = fragment.binding as ExplorerMainBinding
        com.bumptech.glide.d_2.d(binding.searchLayout)
        com.bumptech.glide.d_2.B(binding.edtSearch)
        // Clearing the text before the watcher is attached means this reset is not delivered to
        // the new SearchTextWatcher.
        binding.edtSearch.setText("")
        binding.edtSearch.addTextChangedListener(SearchTextWatcher(1, fragment))
        // Code 13 reaches the else branch with the binding as target, so tapping the empty icon
        // clears the search field.
        binding.emptyIcon.setOnClickListener(GoogleDriveClickListener(13, binding))
    }

    private fun shareFile(fragment: GoogleDriveFragment) {
        // An empty list passes this check too, and then nothing is shared.
        if (fragment.adapter.items().size <= 1) {
            val firstFile: File = fragment.adapter.items().firstOrNull() ?: return
            // Items with the Drive folder MIME type are refused before fragment.shareFile is
            // called.
            if (firstFile.mimeType == "application/vnd.google-apps.folder") {
                fragment.showToast("Folder can't be shared")
            } else {
                fragment.shareFile(firstFile, ShareCallback(fragment))
            }
        } else {
            fragment.showToast("You can't share multiple files")
        }
    }

    private fun pasteExecutorInit(fragment: GoogleDriveFragment) {
        // The pasteOperation string picks both the dialog wording and local versus Drive paste;
        // the boolean is true for copy and false for move, and any unmatched value does nothing.
        val action = fragment.getDriveOperation().clipboard().pasteOperation
        if (action == "local_storage_copy") {
            // The dialog is shown before the paste starts; local paths get cancel actions bound to
            // the fragment, while Drive paths get objects that take no fragment.
            fragment.showCopyMoveDialog("copy", PasteItemCancelActionOne(fragment))
            fragment.runLocalPaste(true)
        } else if (action == "local_storage_move") {
            fragment.showCopyMoveDialog("move", PasteItemCancelActionTwo(fragment))
            fragment.runLocalPaste(false)
        } else if (action == "google_drive_copy") {
            fragment.showCopyMoveDialog("copy", PasteItemNoOpActionOne)
            fragment.runDrivePaste(true)
        } else if (action == "google_drive_move") {
            fragment.showCopyMoveDialog("move", PasteItemNoOpActionTwo)
            fragment.runDrivePaste(false)
        }
    }

    private fun fileOnMoreClick(fragment: GoogleDriveFragment) {
        // An empty list returns without a dialog; otherwise the first item is the file the menu
        // acts on, and the total count is passed to the dialog.
        val file: File = fragment.adapter.items().firstOrNull() ?: return
        val activity = fragment.mainActivity
        val size = fragment.adapter.items().size
        DriveMoreMenuDialog(activity, size, FileActionListener(file, fragment))
            .show(fragment.childFragmentManager, "drive_more_menu_dialog")
    }

    private fun openSortBySheet(fragment: GoogleDriveFragment) {
        val i = fragment.diComponent.settingsPrefs().prefs.getInt("GOOGLE_DRIVE_SORT_ORDER", 0)
        // A stored 1 gives descending; 0 and any other value give ascending, so a stored 2 also
        // sorts ascending.
        val sortOrder = if (i == 0) SortOrder.ASCENDING_ORDER else if (i != 1) SortOrder.ASCENDING_ORDER else SortOrder.DESCENDING_ORDER
        val currentSortType = fragment.diComponent.settingsPrefs().prefs.getInt("GOOGLE_DRIVE_SORT_TYPE", 0)
        val selectedSort = Pair(sortOrder, SortType.fromValue(currentSortType))
        // The sheet takes its callback and current selection from class-level properties, so these
        // are set before the instance is created and stay set for later sheets until overwritten.
        SortBySheetDialogFragment.sortChangedCallback = SortChangedCallback(fragment)
        SortBySheetDialogFragment.selectedSort = selectedSort
        SortBySheetDialogFragment.dateModifiedChecked = true
        val sortBySheetDialogFragment = SortBySheetDialogFragment()
        sortBySheetDialogFragment.show(fragment.requireActivity().supportFragmentManager, "SortBySheetLogs")
    }

}
