/*
 * Maps the numeric id given at construction to one action on DeviceStoragesFragment, such as back
 * navigation, cancelling or pasting a copy or move, a new folder, sorting, layout, search, share,
 * delete, or the more menu. Several branches read the pending operation string from copyMoveData()
 * and check whether it names one of three move operations. Most work is passed to the fragment,
 * its adapter, or an action object run through runIfAlive.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.view.View
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.SortBySheetDialogFragment
import app.binding.BreadcrumbScreenBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import watchers.SearchTextWatcher

/**
 * Click listener for the views of [DeviceStoragesFragment]; [id] selects the action.
 * Id 13 clears the search text and takes the binding as its target.
 */
class SwitchClickListener(
    private val id: Int,
    private val target: Any,
) : View.OnClickListener {
    /**
     * This casts on every access, so it only holds for ids 0 to 12; the else branch casts target
     * to the binding and never reads this property.
     */
    private val fragment: DeviceStoragesFragment
        get() = target as DeviceStoragesFragment

    override fun onClick(v: View?) {
        when (id) {
            0 -> fragment.onBackPressed()
            1 -> {
                val sourceString = fragment.diComponent.copyMoveData().operation

                // Only local_storage_move, google_drive_move and drop_box_move count as moves; any
                // other value, including null, takes the copy branch.
                if (sourceString == "local_storage_move" || sourceString == "google_drive_move" || sourceString ==
                    "drop_box_move"
                ) {
                    d_2.R("cancel_move")
                } else {
                    d_2.R("cancel_copy")
                }
                fragment.onRefresh()
            }

            2 -> {
                val sourceString = fragment.diComponent.copyMoveData().operation

                if (sourceString == "local_storage_move" || sourceString == "google_drive_move" || sourceString ==
                    "drop_box_move"
                ) {
                    d_2.R("newfolder_move_create")
                } else {
                    d_2.R("newfolder_create")
                }
                runIfAlive(fragment, CreateNewFolderAction(fragment))
            }

            3 -> {
                d_2.R("PASTE_ACTION")
                val sourceString =
                    fragment.diComponent.copyMoveData().operation

                // Each operation string picks a source (local, Google Drive or Dropbox) and passes
                // true for copy or false for move. An unmatched or null operation does nothing
                // after the d_2.R call above.
                when (sourceString) {
                    "local_storage_copy" -> {
                        fragment.copyOrMoveToLocal(true)
                    }
                    "local_storage_move" -> {
                        fragment.copyOrMoveToLocal(false)
                    }
                    "google_drive_copy" -> {
                        fragment.driveToLocalCopyOrMove(true)
                    }
                    "google_drive_move" -> {
                        fragment.driveToLocalCopyOrMove(false)
                    }
                    "drop_box_copy" -> {
                        fragment.dropboxToLocalCopyOrMove(true)
                    }
                    "drop_box_move" -> {
                        fragment.dropboxToLocalCopyOrMove(false)
                    }
                }
            }

            4 -> {
                val storedOrder = fragment.diComponent.sortPreferences().prefs.getInt("STORAGE_SORT_ORDER", 0)
                // 1 is descending, any other stored value ascending
                val sortOrder = if (storedOrder == 1) SortOrder.DESCENDING_ORDER else SortOrder.ASCENDING_ORDER

                val storedType = fragment.diComponent.sortPreferences().prefs.getInt("STORAGE_SORT_TYPE", 0)
                // SortType.fromValue maps the stored int back to a type; with no saved
                // preferences, both reads fall back to 0, so the order becomes ascending.
                val sortType = SortType.fromValue(storedType)

                val first = Pair(sortOrder, sortType)
                // The current choice, the callback and the date flag are set on the class rather
                // than passed to the instance, so every sheet shares them, and they are assigned
                // before show is called.
                SortBySheetDialogFragment.selectedSort = first
                SortBySheetDialogFragment.sortChangedCallback =
                    SortChangeAction(fragment)
                SortBySheetDialogFragment.dateModifiedChecked = false
                SortBySheetDialogFragment().show(
                    fragment.requireActivity().supportFragmentManager,
                    "SortBySheetLogs",
                )
            }

            5 ->
                runIfAlive(fragment, LayoutTypeAction(fragment))

            6 -> {
                val myBinding = fragment.getBinding() as BreadcrumbScreenBinding
                myBinding.edtSearch.setText("")
                d_2.d(myBinding.searchLayout)
                d_2.B(myBinding.edtSearch)

                myBinding.searchIcon.setOnClickListener(SwitchClickListener(13, myBinding))

                // addTextChangedListener adds to any existing watchers instead of replacing them,
                // so each click on this view attaches one more SearchTextWatcher to searchInput.
                myBinding.searchInput.addTextChangedListener(SearchTextWatcher(SearchQueryCallback(fragment)))
            }

            // Runs the same steps as id 2.
            7 -> {
                val sourceString = fragment.diComponent.copyMoveData().operation
                if (sourceString == "local_storage_move" || sourceString == "google_drive_move" || sourceString ==
                    "drop_box_move"
                ) {
                    d_2.R("newfolder_move_create")
                } else {
                    d_2.R("newfolder_create")
                }
                runIfAlive(fragment, CreateNewFolderAction(fragment))
            }

            // Ids 8 to 10 do nothing when the fragment has no adapter.
            8 -> fragment.adapter?.shareItems()
            9 -> fragment.adapter?.copyOrMoveItems(true)
            10 -> fragment.adapter?.copyOrMoveItems(false)
            11 ->
                runIfAlive(fragment, ShowDeleteDialogAction(fragment))

            12 -> {
                val adapter = fragment.adapter ?: return
                val selected = adapter.getSelectedItems()
                // hasDir is true when at least one selected item is a directory; for example, one
                // file plus one folder gives a count of 2 and isDirectory true.
                val hasDir = selected.isNotEmpty() && selected.any { it.isDirectory2 }
                // The third option (photo viewer) is left at its default
                val dialog = MoreMenuSheet.newInstance(
                    adapter.getSelectedItems().size,
                    true,
                    isDirectory = hasDir,
                )
                // The listener is given this dialog so that its FAVORITE and MOVE_TO_LOCK actions
                // run against this sheet.
                dialog.setListener(MoreMenuListener(fragment, dialog))
                dialog.show(
                    fragment.getMainActivity().supportFragmentManager,
                    "more_menu_dialog",
                )
            }

            else -> {
                (target as BreadcrumbScreenBinding).edtSearch.setText("")
            }
        }
    }
}
