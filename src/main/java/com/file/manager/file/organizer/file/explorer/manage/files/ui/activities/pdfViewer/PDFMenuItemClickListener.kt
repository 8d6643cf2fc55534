/*
 * Connects the PDF viewer's toolbar and page taps to PDFViewerActivity. A tap only brings back a
 * hidden toolbar, and the maximize item toggles it. The more item builds a PdfViewSettings
 * snapshot from the activity's state and opens the sheet imported as DeleteDialogFactory. That
 * sheet's actions go to a PdfSheetMenuAction that wraps the same activity.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer

import android.view.MenuItem
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isPDFRtl
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.PDFMenuSheet as DeleteDialogFactory
import com.github.barteksc.pdfviewer.listener.OnTapListener
import app.model2.PdfViewSettings

/**
 * Handles the viewer toolbar's menu, and taps on the page: a tap while the toolbar is hidden
 * brings it back.
 */
class PDFMenuItemClickListener(private val activity: PDFViewerActivity) : Toolbar.OnMenuItemClickListener,
    OnTapListener {

    override fun onTap(e: MotionEvent?): Boolean {
        if (!activity.binding.pdfViewerToolbar.isVisible) {
            activity.toggleToolbar()
        }
        // Not consumed, so the viewer still shows or hides its scroll handle.
        return false
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btnPDFMore -> {
                // allowSwipe is the inverse of the stored swipeGesture flag, so a stored true
                // gives false here.
                val settings = PdfViewSettings(
                    isNight = activity.settings.isPDFNight,
                    rtl = activity.isPDFRtl,
                    allowSwipe = !activity.settings.swipeGesture
                )
                // With no current file, the sheet gets an empty path instead of null.
                val file = activity.currentFile?.path ?: ""

                DeleteDialogFactory.newInstance(
                    pdfViewSettings = settings,
                    currentFile = file,
                    isTrash = activity.isTrash,
                    listener = PdfSheetMenuAction(activity)
                ).show(activity.supportFragmentManager, "")
                return true
            }

            R.id.btnPDFMax -> {
                activity.toggleToolbar()
                return true
            }
        }
        // Any other item reports not handled, so the toolbar can pass it on.
        return false
    }

}
