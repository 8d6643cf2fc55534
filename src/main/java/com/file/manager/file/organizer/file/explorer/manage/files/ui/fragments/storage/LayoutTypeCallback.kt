/*
 * Reapplies the fragment's layout manager once a layout type is picked.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

internal class LayoutTypeCallback(private val fragment: DeviceStoragesFragment):()->Unit{
    override fun invoke() {
        fragment.updateLayoutManager()
    }
}
