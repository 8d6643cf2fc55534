/*
 * When the saved item count is zero, ends action mode and dismisses. Otherwise it opens the
 * move-to-safe-folder dialog for the chosen items' paths and then ends action mode.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.app.Activity
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.settingsOf
import app.model2.FileDirItem

internal class OnButtonClickedAction(
    private val fragment: DeviceStoragesFragment,
    private val list: List<MediaFileItem>
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        if (fragment.mainActivity.settingsOf().itemCount == 0) {
            fragment.adapter?.finishActMode()
            fragment.onDismissed()
        } else {
            // The paths are mapped from the list before action mode ends.
            fragment.showMoveToSafeFolderDialog(list.map { it.path })
            fragment.adapter?.finishActMode()
        }
    }
}
