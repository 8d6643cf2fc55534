/*
 * Builds the album screen's more-menu callbacks around an AlbumItemsFragment. The rename callback
 * ignores the new name and only resets the views. The lock and compress callbacks ignore their
 * Activity and open a dialog or sheet on the fragment's child fragment manager. favoriteAction
 * suspends while the adapter flips favourites through the shared file view model.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.album

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import enums.OperationMode

/**
 * The album screen's more-menu actions, shared by its options sheet and AlbumMoreOptionsListener.
 * Each one clears the selection when it is done.
 */

internal fun renameCallback(fragment: AlbumItemsFragment): (String) -> Unit = { _ ->
    fragment.resetViewsOnOperationPerformed()
}

/**
 * Asks before the picked files move to the safe folder; they move only after the user confirms.
 */
internal fun moveToLockCallback(fragment: AlbumItemsFragment): (Activity) -> Unit = { _ ->
    ConfirmationDialog.newInstance(
        "Move to Lock",
        "Are you sure you want to move selected files to lock folder?",
        "Yes"
    ) { isConfirmed ->
        if (isConfirmed) {
            // getPaths() is read when the user confirms, not when the dialog opens, so it acts on
            // the selection as it stands then; DEFAULT is the operation mode handed along.
            fragment.insertSafeFolder(fragment.getPaths(), OperationMode.DEFAULT) {
                fragment.resetViewsOnOperationPerformed()
            }
        }
    }.show(fragment.childFragmentManager, "ConfirmationDialog")
}

/**
 * Opens the compress sheet; the picked files are zipped under the name and password given there.
 */
internal fun addToCompressCallback(fragment: AlbumItemsFragment): (Activity) -> Unit = { _ ->
    CreateCompressSheet.newInstance { triple ->
        fragment.compressFiles(triple, fragment.getPaths()) {
            // Runs only when compressFiles calls back; the paths were read when the sheet returned
            // its triple, not when the sheet opened.
            fragment.resetViewsOnOperationPerformed()
        }
    }.show(fragment.childFragmentManager, "CreateCompressSheet")
}

/**
 * Flips the favourite state of the picked items.
 */
internal suspend fun favoriteAction(fragment: AlbumItemsFragment) {
    // The call suspends the caller, and the reset is left to the adapter's completion callback.
    fragment.adapter.updateFavorites(fragment.diComponent.fileViewModel()) {
        fragment.resetViewsOnOperationPerformed()
    }
}
