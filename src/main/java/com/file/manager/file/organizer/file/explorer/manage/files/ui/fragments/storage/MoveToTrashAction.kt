/*
 * Only reopens fragment.currentPath, reloading its listing; it moves nothing itself.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

class MoveToTrashAction(
    private val fragment: DeviceStoragesFragment
) : () -> Unit {
    override fun invoke() {
        fragment.openPath(fragment.currentPath)
    }
}
