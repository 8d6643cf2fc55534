/*
 * Reacts to the storage permission result: a denial shows a toast, and a grant loads the items at
 * path with the user's settings and hands them on through ItemsReadyCallback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.loadItems
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.settingsOf
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import app.model2.MediaFileItem

class StoragePermissionCallback(
    private val fragment: DeviceStoragesFragment,
    private val path: String,
    private val callback: (String, ArrayList<MediaFileItem>) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (!granted) {
            fragment.activity?.showToast(R.string.no_storage_permissions, 0)
        } else {
            // This flag is true only when the sort mode saved for currentPath is 2. It is read for
            // currentPath, not for path, so the two can differ if the paths are not the same.
            val usePhysicalPath = settingsOf(fragment.globalContext).sortModeFor(fragment.currentPath) == 2
            // The hidden-file setting and the flag are read at the time of the call, so changes
            // made while loading do not apply to this load.
            loadItems(
                fragment.globalContext,
                path,
                settingsOf(fragment.globalContext).showHidden(),
                usePhysicalPath,
                ItemsReadyCallback(path, callback)
            )
        }
    }
}
