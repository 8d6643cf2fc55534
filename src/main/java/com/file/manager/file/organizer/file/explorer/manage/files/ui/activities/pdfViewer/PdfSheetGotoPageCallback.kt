/*
 * Jumps the viewer to a page number the user enters, counted from 1; a number above the page count
 * only shows a toast.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast

class PdfSheetGotoPageCallback(
    private val activity: PDFViewerActivity
) : (Int) -> Unit {
    override fun invoke(pageNumber: Int) {
        if (pageNumber > activity.binding.pdfView.getPageCount()) {
            showToast(
                DEFAULT_INT,
                activity,
                "Invalid page number"
            )
            return
        }
        // The viewer counts pages from zero, so entering 5 jumps to index 4.
        activity.binding.pdfView.jumpTo(pageNumber - 1)
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
