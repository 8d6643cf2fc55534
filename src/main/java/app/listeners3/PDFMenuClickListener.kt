package app.listeners3

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.PDFActionType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.PDFMenuSheet

/**
 * bid 0 to 7 map to NIGHT, VIEW_HORIZOTAL, VIEW_MODE, GO_TO_PAGE, RENAME, PRINT, DETAILS and
 * SHARE. Every other value, negatives included, means DELETE.
 */
class PDFMenuClickListener(private val pDFMenuSheet: PDFMenuSheet, private val bid: Int) : View.OnClickListener {
    override // android.view.View.OnClickListener
    fun onClick(view: View?) {
        when (this.bid.toInt()) {
            0 -> {
                // menuCallback is read from the companion at click time, so a callback set after
                // the listener is made is still used. A null callback skips only the invoke.
                val function1 = PDFMenuSheet.menuCallback
                if (function1 != null) {
                    // The callback receives only the enum constant, with no view or page data.
                    function1.invoke(PDFActionType.NIGHT)
                }
                this.pDFMenuSheet.I()
            }
            1 -> {
                val function12 = PDFMenuSheet.menuCallback
                if (function12 != null) {
                    function12.invoke(PDFActionType.VIEW_HORIZOTAL)
                }
                this.pDFMenuSheet.I()
            }
            2 -> {
                val function13 = PDFMenuSheet.menuCallback
                if (function13 != null) {
                    function13.invoke(PDFActionType.VIEW_MODE)
                }
                this.pDFMenuSheet.I()
            }
            3 -> {
                val function14 = PDFMenuSheet.menuCallback
                if (function14 != null) {
                    function14.invoke(PDFActionType.GO_TO_PAGE)
                }
                this.pDFMenuSheet.I()
            }
            4 -> {
                val function15 = PDFMenuSheet.menuCallback
                if (function15 != null) {
                    function15.invoke(PDFActionType.RENAME)
                }
                this.pDFMenuSheet.I()
            }
            5 -> {
                val function16 = PDFMenuSheet.menuCallback
                if (function16 != null) {
                    function16.invoke(PDFActionType.PRINT)
                }
                this.pDFMenuSheet.I()
            }
            6 -> {
                val function17 = PDFMenuSheet.menuCallback
                if (function17 != null) {
                    function17.invoke(PDFActionType.DETAILS)
                }
                this.pDFMenuSheet.I()
            }
            7 -> {
                val function18 = PDFMenuSheet.menuCallback
                if (function18 != null) {
                    function18.invoke(PDFActionType.SHARE)
                }
                this.pDFMenuSheet.I()
            }
            else -> {
                val function19 = PDFMenuSheet.menuCallback
                if (function19 != null) {
                    function19.invoke(PDFActionType.DELETE)
                }
                this.pDFMenuSheet.I()
            }
        }
    }
}
