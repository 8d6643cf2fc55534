/*
 * Three selection actions for the audio screen, each a function object the screen calls later:
 * compress and move-to-safe-folder take the Activity, and rename takes the new path. Each opens
 * its sheet or dialog on the fragment's childFragmentManager. Each action's completion ends the
 * adapter's action mode through storageAdapter.finishActMode. The safe-folder and rename actions
 * then call onRefresh, so the list is read again.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.lockPrefs
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import event.StorageType

/**
 * Asks how to compress the given paths, then compresses them and ends the selection.
 */
class AudiosCompressAction(
    private val fragment: AudiosFragment,
    private val paths: List<String>,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // The paths were fixed when this action was built, so a later change to the selection does
        // not change what is compressed. The sheet's triple goes to compressFiles unchanged.
        CreateCompressSheet.newInstance { triple ->
            fragment.compressFiles(triple, paths) {
                fragment.storageAdapter.finishActMode()
            }
        }.show(fragment.childFragmentManager, "CreateCompressSheet")
    }
}

/**
 * Moves the selected files to the safe folder once the user confirms; with no lock set up yet the
 * lock setup opens instead.
 */
class AudiosMoveToLockAction(private val fragment: AudiosFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // A lockType of 0 takes the setup branch: no dialog is shown and nothing is moved.
        if (activity.lockPrefs().lockType() == 0) {
            // The action mode ends before navigating away, so the selection does not stay open
            // behind the lock setup.
            fragment.storageAdapter.finishActMode()
            fragment.navigateToLock()
            return
        }
        ConfirmationDialog.newInstance(
            fragment.getString(R.string.secure_your_files),
            fragment.getString(R.string.protect_important_files_move_to_safe_folder),
            fragment.getString(R.string.move_to_safe_folder)
        ) { confirmed ->
            if (confirmed) {
                // The paths are read on confirmation, so the selection at that moment is moved.
                val paths = fragment.selectedItems.map { it.path }
                // The files are always tagged StorageType.LOCAL here.
                fragment.moveFilesToSafeFolder(paths, StorageType.LOCAL) {
                    // The action mode ends before onRefresh, so the reloaded list is shown with no
                    // selection.
                    fragment.storageAdapter.finishActMode()
                    fragment.onRefresh()
                }
            }
        }.show(fragment.childFragmentManager, "ConfirmationDialog")
    }
}

/**
 * After a rename the selection ends and the list is loaded again, so it shows the new name.
 */
class AudiosRenameAction(private val fragment: AudiosFragment) : (String) -> Unit {
    override fun invoke(newPath: String) {
        // newPath is not read; the reload alone brings in the new name.
        fragment.storageAdapter.finishActMode()
        fragment.onRefresh()
    }
}
