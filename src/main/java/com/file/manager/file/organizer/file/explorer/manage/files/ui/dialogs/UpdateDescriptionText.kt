/*
 * Writes the copy or move progress text into the dialog's description. For example, operation
 * "copy" at 3 of 10 formats the shared resource with "Copying", 3 and 10, while any other
 * operation value, including another casing, gets "Moving". The progress bar is left unchanged.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import com.file.manager.file.organizer.file.explorer.manage.files.R

fun OperationProgressDialog.updateDescriptionText(currentProgress: Int, maxProgress: Int) {
    val dialog = this
    if (dialog.operation == "copy") {
        val description = dialog.activity.getString(
            R.string.copying_files_description,
            "Copying",
            currentProgress,
            maxProgress
        )
        dialog.binding.description.text = description
    } else {
        val description = dialog.activity.getString(
            R.string.copying_files_description,
            "Moving",
            currentProgress,
            maxProgress
        )
        dialog.binding.description.text = description
    }
}
