/*
 * Shows a toast chosen by how many items were transferred compared with how many were requested,
 * then refreshes the fragment on the main thread.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast

internal class CopyMoveResultCallback(private val count: Int,private val fragment:DeviceStoragesFragment) :
    (Int) -> Unit {
    override fun invoke(it: Int) {
        // With 3 items, a result of 3 shows success, 0 shows failure and 2 shows partial success.
        // An empty request that returns 0 matches this first branch, so it counts as success.
        if (it == count) {
            fragment.mainActivity.showToast(R.string.copying_success, 0)
        } else if (it == 0) {
            fragment.mainActivity.showToast(R.string.copy_failed, 0)
        } else {
            fragment.mainActivity.showToast(R.string.copying_success_partial, 0)
        }
        fragment.mainActivity.runOnUiThread {
            fragment.onRefresh()
        }
    }
}
