/*
 * Adapts the audio detail screen's calls to the shared list adapter and dialog factories. The
 * StorageAdapterNew function passes its arguments on in order, but it wraps the row-menu handler.
 * The adapter calls that handler with (item, position), and the wrapper passes them to
 * itemMoreClick as (position, item). The two companion create functions only call newInstance, so
 * each dialog they return still needs show on a FragmentManager.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.detail

import androidx.fragment.app.FragmentManager
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import listeners.StorageActionListener

// The names the audio detail screen gives to the list adapter and its arguments, the dialogs and
// a track's path.

/**
 * The list adapter, built with the detail screen's argument names: [isSmallLayout] is the
 * adapter's selection mode, [itemMoreClick] gets a row menu's position and item, [context] is the
 * selection listener, [listener] gets a row tap.
 */
fun StorageAdapterNew(
    activity: MainActivity,
    isSmallLayout: Boolean,
    itemMoreClick: (Int, MediaFileItem) -> Unit,
    fragmentManager: FragmentManager,
    context: StorageActionListener?,
    viewType: Int,
    listener: (MediaFileItem, Int) -> Unit
): StorageAdapterNew = StorageAdapterNew(
    activity,
    isSmallLayout,
    { item, position -> itemMoreClick(position, item) },
    fragmentManager,
    context,
    viewType,
    listener
)

/**
 * The delete sheet: [callback] gets true for a permanent delete, false for the trash.
 */
fun DeleteBottomSheet.Companion.create(callback: (Boolean) -> Unit, permanentDelete: Boolean) =
    DeleteBottomSheet.newInstance(callback, permanentDelete)

/**
 * Passes all four arguments in order to ConfirmationDialog.newInstance, the same order the audio
 * safe-folder action uses. The callback's Boolean is what the callers test before acting.
 */
fun ConfirmationDialog.Companion.create(
    title: String,
    message: String,
    positiveButtonText: String,
    callback: (Boolean) -> Unit
) = ConfirmationDialog.newInstance(title, message, positiveButtonText, callback)
