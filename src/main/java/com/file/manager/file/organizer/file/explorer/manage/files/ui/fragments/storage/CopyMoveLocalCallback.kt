/*
 * Reloads the fragment after an operation and ignores the Boolean it receives.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

internal class CopyMoveLocalCallback(private val fragment: DeviceStoragesFragment):(Boolean) -> Unit {
    override fun invoke(boolean: Boolean) {
        fragment.onRefresh()
    }
}
