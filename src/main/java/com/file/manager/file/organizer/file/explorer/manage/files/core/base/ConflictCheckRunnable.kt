package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import app.dialogs2.ConflictDialog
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

/** Cancelling the conflict dialog ends the whole copy or move. */
private fun checkConflictsFirst(activity: BaseActivity): () -> Unit = {
    activity.endCopyOperation()
}

/**
 * Records the chosen resolution for [newFileDirItem] (for every file when applied to all) and hands
 * the resolutions back to [callback], which goes on with the copy.
 */
@Suppress("UNCHECKED_CAST")
private fun checkConflictsSecond(
    mode: Int,
    activity: BaseActivity,
    newFileDirItem: FileDirItem,
    destinationPath: String,
    files: ArrayList<FileDirItem>,
    conflictResolutions: LinkedHashMap<*, *>,
    callback: (resolutions: Any) -> Unit
): (Int, Boolean) -> Unit = { resolution, applyToAll ->
    val resolutions = conflictResolutions as LinkedHashMap<String, Any>
    if (applyToAll) {
        files.forEach { resolutions[it.path] = resolution }
    } else {
        resolutions[newFileDirItem.path] = resolution
    }
    callback(resolutions)
}
