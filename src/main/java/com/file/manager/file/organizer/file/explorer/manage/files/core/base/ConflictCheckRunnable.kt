package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import dialogs.ConflictDialog
import app.model2.FileDirItem

/**
 * Shows the conflict dialog for one item being copied or moved into destinationPath.
 */
class ConflictCheckRunnable(
    private val mode: Int,
    private val activity: BaseActivity,
    val newFileDirItem: FileDirItem,
    val destinationPath: String,
    private val files: ArrayList<FileDirItem>,
    private val conflictResolutions: LinkedHashMap<*, *>,
    private val callback: (resolutions: Any) -> Unit
) : Runnable {

    override fun run() {
        // The third argument is true only when more than one file is being processed.
        ConflictDialog(
            activity,
            newFileDirItem,
            files.size > 1,
            checkConflictsFirst(activity),
            checkConflictsSecond(
                mode,
                activity,
                newFileDirItem,
                destinationPath,
                files,
                conflictResolutions,
                callback

            )
        )
    }


}
