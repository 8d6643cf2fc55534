/*
 * Calls the fragment's onRefresh when invoked, for example after a safe-folder move finishes.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

class RefreshAfterMoveCallback(
    private val fragment: DeviceStoragesFragment
) : () -> Unit {
    override fun invoke() {
        fragment.onRefresh()
    }
}
