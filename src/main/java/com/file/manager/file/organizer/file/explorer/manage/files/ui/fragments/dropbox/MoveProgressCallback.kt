/*
 * Forwards progress to the copy/move dialog, counting skipped items as done: 3 copied and 2
 * skipped of 10 shows 5 of 10.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.updateDescriptionText

internal class MoveProgressCallback(private val fragment: DropBoxFragment) : (Int, Int, Int) -> Unit {
    override fun invoke(copied: Int, skipped: Int, total: Int) {
        fragment.copyMoveDialog.updateDescriptionText(copied + skipped, total)
    }
}
