/*
 * Runs after each upload finishes. It counts the upload against a shared total, refreshes the
 * copy/move dialog's progress text, and then handles the local source file.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.updateDescriptionText
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class UploadCompletedCallback(
    private val completedCount: AtomicInteger,
    private val fragment: GoogleDriveFragment,
    private val totalCount: AtomicInteger,
    private val isCopy: Boolean,
    private val localFile: File
) : Function1<com.google.api.services.drive.model.File, Unit> {


    override fun invoke(it: com.google.api.services.drive.model.File) {
        completedCount.incrementAndGet()
        // Passes the new completed count and the total; for example, the third of five completions
        // passes 3 and 5.
        fragment.copyMoveDialog.updateDescriptionText(completedCount.get(), totalCount.get())
        // The local file is removed only for a move, when isCopy is false.
        if (!isCopy) {
            localFile.delete()
        }
    }
}
