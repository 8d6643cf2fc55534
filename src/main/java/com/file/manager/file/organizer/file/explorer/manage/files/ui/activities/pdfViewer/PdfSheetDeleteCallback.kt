/*
 * Carries out the choice made in the delete sheet for the viewed PDF. A permanent delete removes
 * the file and closes the viewer at once with RESULT_OK; the other choice runs MoveToTrashTask and
 * leaves closing to its ResultCallback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer

import android.app.Activity
import android.content.Intent
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash.MoveToTrashTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.deleteFiles
import app.model2.FileDirItem
import app.listeners2.ResultCallback

class PdfSheetDeleteCallback(private val activity: PDFViewerActivity) : (Boolean) -> Unit {
    override fun invoke(isDeletePermanently: Boolean) {
        // currentFile and its path must be set before the delete sheet is offered; the !! on the
        // path throws otherwise.
        if (isDeletePermanently) {
            activity.deleteFiles(
                listOf(FileDirItem(activity.currentFile?.path!!, activity.currentFile?.path?.let { c_2.F(it) } ?:"")
                ),
                false,
                null
            )
            // The result is set as soon as deleteFiles returns, and the viewer closes without
            // showing the back-press ad.
            activity.setResult(Activity.RESULT_OK, Intent())
            activity.finish()
        } else {
            // The trash move finishes the viewer only from its completion callback, which records
            // the trash entries and sets RESULT_OK.
            MoveToTrashTask(
                activity,
                ResultCallback(1, activity)
            ).execute(listOf(activity.currentFile?.path!!))
        }
    }
}
