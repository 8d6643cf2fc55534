/*
 * Top-level actions the photo viewer runs on the one path it shows: copy or move, delete, rename,
 * compress and move to the safe folder. Each passes the path to a PhotoViewFragment member. The
 * sheet-based actions show their sheet or dialog on the fragment's childFragmentManager.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.photoviewer

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import event.OperationType as FileCategory
import java.io.File

/**
 * The photo viewer's button and more-menu actions on the picture shown.
 */

internal fun copyMoveAction(isCopy: Boolean, fragment: PhotoViewFragment, path: String) {
    // isCopy chooses copy or move; the path is passed through unchanged.
    fragment.copyMove(isCopy, path)
}

internal fun clickListenerAction(fragment: PhotoViewFragment, path: String) {
    // Delete goes straight to the fragment's delete with the one path; no confirmation is shown
    // here.
    fragment.delete(path)
}

/**
 * The rename dialog reports the new full path; the viewer's lists follow the renamed file.
 */
internal fun renameCallback(fragment: PhotoViewFragment, path: String): (String) -> Unit = { renamedPath ->
    val newPath = File(renamedPath).path
    fragment.onRenamed(path, newPath)
}

internal fun addToCompressAction(fragment: PhotoViewFragment, path: String) {
    // compressFiles gets a one-item list and null as its completion, so nothing runs after
    // compressing.
    CreateCompressSheet.newInstance { triple ->
        fragment.compressFiles(triple, listOf(path), null)
    }.show(fragment.childFragmentManager, "CreateCompressSheet")
}

/**
 * Asks before the picture moves to the safe folder; once moved it leaves the viewer like a deleted
 * one.
 */
internal fun moveToLockAction(sheet: MoreMenuSheet, fragment: PhotoViewFragment, path: String) {
    // The more-menu sheet is dismissed before the confirmation appears.
    sheet.dismiss()
    ConfirmationDialog.newInstance(
        "Move to Lock",
        "Are you sure you want to move selected files to lock folder?",
        "Yes"
    ) { isConfirmed ->
        if (isConfirmed) {
            // The path is tagged IMAGES.
            fragment.insertSafeFolder(listOf(path), FileCategory.IMAGES) {
                // onPathRemoved runs only after insertSafeFolder reports done, so declining the
                // dialog leaves the viewer unchanged.
                fragment.onPathRemoved(path)
            }
        }
    }.show(fragment.childFragmentManager, "ConfirmationDialog")
}

