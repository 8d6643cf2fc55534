/*
 * Ends a copy or move session: hides the footer buttons, schedules the dialog dismissal 100 ms
 * later, and reloads the file list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import androidx.lifecycle.lifecycleScope
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun GoogleDriveFragment.clearCopyMoveOperations(){
    val cardView = binding.footerButtonRow.cardView
    cardView.hide()
    // Dismisses the copy/move dialog on the main thread
    lifecycleScope.launch(Dispatchers.Main) {
        delay(100)
        DismissCopyMoveDialogAction(this@clearCopyMoveOperations)(this)
    }
    // Runs without waiting for the delayed dismissal, since launch returns at once.
    refreshFileList()
}
