package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer

import android.view.MenuItem
import androidx.appcompat.widget.b3_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isPDFRtl
import factories.DeleteDialogFactory
import app.model2.PdfViewSettings

class PDFMenuItemClickListener(private val activity: PDFViewerActivity) : b3_2 {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btnPDFMore -> {
                val settings = PdfViewSettings(
                    isNight = activity.settings.isPDFNight,
                    rtl = activity.isPDFRtl,
                    allowSwipe = !activity.settings.swipeGesture
                )
                // With no current file, the sheet receives an empty path rather than null.
                val file = activity.currentFile?.path ?: ""

                DeleteDialogFactory.newInstance(
                    pdfViewSettings = settings,
                    currentFile = file,
                    isTrash = activity.isTrash,
                    listener = activity.SheetMenuCallback(activity)
                ).O(activity.supportFragmentManager, "")
                return true
            }

            R.id.btnPDFMax -> {
                activity.toggleToolbar()
                return true
            }
        }
        // Unhandled item ids return false so other handlers may process the click.
        return false
    }

}
