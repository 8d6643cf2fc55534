/*
 * Applies a rename to the viewer. It sets resultChanged so that back returns RESULT_OK, stores the
 * new path in currentFile, updates the toolbar title and reloads the PDF from the new path.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer

import com.bumptech.glide.c_2

class PdfSheetRenameCallback(
    private val activity: PDFViewerActivity
) : (String) -> Unit {
    override fun invoke(newName: String) {
        activity.resultChanged = true
        activity.currentFile?.path = newName
        activity.currentFile?.name = c_2.G(newName)
        activity.currentFile?.let {
            activity.binding.pdfViewerToolbar.title = it.name
            activity.loadPdf(it)
        }
    }
}
