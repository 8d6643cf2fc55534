/*
 * Sets the dialog's description to the "Moving" progress text and updates its progress bar to
 * match.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import com.file.manager.file.organizer.file.explorer.manage.files.R

fun OperationProgressDialog.updateSafeTrashDescription(currentProgress: Int, maxProgress: Int) {
    val dialog = this
    val trashDescription = dialog.activity.getString(
        R.string.copying_files_description,
        "Moving",
        currentProgress,
        maxProgress
    )
    dialog.binding.description.text = trashDescription
    // Max is set before progress because the bar clamps progress to its current max. In the
    // reverse order, 7 of 10 against an old max of 5 would show 5.
    dialog.binding.progressBar.max = maxProgress
    dialog.binding.progressBar.progress = currentProgress
}
