/*
 * Counts finished items in a shared IntRef and updates the copy or move dialog text with each
 * reported progress value. Once the count reaches the number of items, it dismisses the dialogs
 * and reloads.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.updateDescriptionText
import kotlin.jvm.internal.Ref
import app.model2.FileDirItem

internal class CopyProgressCallback(
    private val completedCount: Ref.IntRef,
    private val fragment: DeviceStoragesFragment,
    private val items: ArrayList<*>
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        completedCount.element++

        (fragment.copyMoveDialog)?.updateDescriptionText(
            progress,
            items.size
        )

        // Uses >= so any call at or past the item count triggers the reload; with 3 items, the
        // third call dismisses.
        if (completedCount.element >= items.size)
            fragment.dismissDialogsAndReload()
    }
}
