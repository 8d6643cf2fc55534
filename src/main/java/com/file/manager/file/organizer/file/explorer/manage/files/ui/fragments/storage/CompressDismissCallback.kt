/*
 * After compression, reloads the fragment and ends action mode when an adapter exists.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

internal class CompressDismissCallback(private val fragment: DeviceStoragesFragment):()->Unit{
    override fun invoke() {
        fragment.onRefresh()
        fragment.adapter?.finishActMode()
    }
}
