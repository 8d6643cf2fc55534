/*
 * Extension functions and properties that give the shared FileViewModel, SettingsPrefs,
 * PreferenceHelper and BaseFragment the names the storage browser calls, mostly by forwarding to
 * an existing member. The one with logic of its own is sortItems, which sorts on a background
 * dispatcher and hands the result back in viewModelScope. The two sort settings are ints read and
 * written straight through SettingsPrefs' prefs, and they feed sortItems as ordinals.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.model2.FileDirItem
import app.model2.MediaFileItem
import app.prefs.SettingsPrefs
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.core.helpers.PreferenceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.FileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The shared view model and settings under the names the storage browser calls them by.

/** A file or folder was renamed: its favourite follows it and the lists are read again. */
fun FileViewModel.renamePath(oldPath: String, newPath: String) = renameFile(oldPath, newPath)

/**
 * Sorts [items] off the main thread, folders before files, by [type] (a SortType ordinal: name,
 * date modified, size, type) in [order] (a SortOrder ordinal: ascending, descending); [callback]
 * gets the sorted list on the main thread.
 */
fun FileViewModel.sortItems(
    items: List<MediaFileItem>,
    type: Int,
    order: Int,
    callback: (List<MediaFileItem>) -> Unit
) {
    // Starts on the view model's main dispatcher; if the view model is cleared first, the scope is
    // cancelled and callback never runs.
    viewModelScope.launch {
        val sorted = withContext(Dispatchers.Default) {
            // The when has no else branch, so it must cover every SortType that fromValue can
            // return.
            val comparator: Comparator<MediaFileItem> = when (SortType.fromValue(type)) {
                SortType.BY_NAME -> compareBy { it.name.lowercase() }
                SortType.BY_DATE_MODIFIED -> compareBy { it.modified }
                SortType.BY_SIZE -> compareBy { it.size }
                SortType.BY_TYPE -> compareBy<MediaFileItem> { it.ext.lowercase() }.thenBy { it.name.lowercase() }
            }
            // Only the chosen ordering is reversed; the folders-first key wraps it from outside,
            // so folders stay on top when descending.
            val ordered = if (order == SortOrder.DESCENDING_ORDER.ordinal) comparator.reversed() else comparator
            // false sorts before true, so folders come first. For example, folder b with files
            // a.txt (10 bytes) and c.txt (5 bytes) by size descending gives b, a.txt, c.txt.
            // sortedWith is stable, so equal items keep their input order.
            items.sortedWith(compareBy<MediaFileItem> { !it.isDirectory }.then(ordered))
        }
        // Back on the main dispatcher after withContext, so callback may touch views.
        callback(sorted)
    }
}

/** The storage browser's sort order (SortOrder ordinal), kept under "STORAGE_SORT_ORDER". */
var SettingsPrefs.storageSortOrder: Int
    get() = prefs.getInt("STORAGE_SORT_ORDER", 0)
    set(value) {
        // apply() updates the in-memory value at once and writes to disk in the background; with
        // nothing stored, the getter returns 0.
        prefs.edit().putInt("STORAGE_SORT_ORDER", value).apply()
    }

/** The storage browser's sort type (SortType ordinal), kept under "STORAGE_SORT_TYPE". */
var SettingsPrefs.storageSortType: Int
    get() = prefs.getInt("STORAGE_SORT_TYPE", 0)
    set(value) {
        prefs.edit().putInt("STORAGE_SORT_TYPE", value).apply()
    }

/** The lock set for the safe folder (0 none): with none, moving to the safe folder leads to the lock setup. */
fun PreferenceHelper.getSelectedCount(): Int = lockType

/** The storage browser's click listener under its other name. */
typealias StorageClickListener = SwitchClickListener

/** Whether the item is a folder, under the name the storage lists use. */
val FileDirItem.isDirectory2: Boolean
    get() = isDirectory

/** The screen's binding, in the call form. */
fun <VB : ViewBinding> BaseFragment<VB>.getBinding(): VB = binding

/** Leaves [destinationId] (pops it off the back stack). */
fun BaseFragment<*>.navigateBack(destinationId: Int) = popFrom(destinationId)

/** The adapter's delete step under the name the adapter calls it by. */
internal typealias DeleteFilesCallback = StorageAdapterNewDeleteFiles1

/** The adapter's rename step under the name the adapter calls it by. */
internal typealias RenameItemCallback = StorageAdapterNewRenameItem1
