/*
 * Handles the new-folder result: on success it opens the created path in the fragment, otherwise
 * it shows the unknown-error toast.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.file.manager.file.organizer.file.explorer.manage.files.R

internal class CreateNewFolderCallback(private val fragment: DeviceStoragesFragment) :
    (String, Boolean) -> Unit {
    override fun invoke(path: String, ok: Boolean) {
        if (ok) {
            fragment.openPath(path)
        } else {
            fragment.showToastResource(
                R.string.unknown_error_occurred
            )
        }
    }
}
