/*
 * Handles the answer from the delete confirmation: a permanent change deletes the adapter's files
 * directly, otherwise the selected paths are sent to a trash task.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash.MoveToTrashTask

class DeleteConfirmCallback(
    private val fragment: DeviceStoragesFragment
) : (Boolean) -> Unit {
    override fun invoke(permanentChange: Boolean) {
        if (permanentChange) {
            fragment.adapter?.deleteFiles()
        } else {
            // With a null adapter or selection the task still runs, on an empty list.
            val moveToTrashTask = MoveToTrashTask(fragment.mainActivity, StorageTaskCallback(1, fragment))
            moveToTrashTask.execute(fragment.adapter?.selectedItems?.map { it.path } ?: emptyList())
        }
    }
}
