/*
 * Maps each PDFActionType chosen from the viewer's menu to its effect on the PDFViewerActivity
 * passed in. The night-mode and scroll toggles write the shared preferences and reload the current
 * file through loadPdf, so the viewer shows the change at once. File actions read currentFile and
 * hand off to share, print, rename, file-info, delete or go-to-page handling; the rename, delete
 * and go-to-page callbacks in this package act on the same activity. Types not listed fall into an
 * empty branch and do nothing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer

import android.content.pm.ActivityInfo
import android.util.Log
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.PDFActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isLandscape
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.printPdf
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.shareFiles
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.GotoPageDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.RenameDialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import app.dialogs2.FileInfoDialog

/**
 * PDFViewer menu action processor
 */
class PdfSheetMenuAction(
    private val activity: PDFViewerActivity
) : (PDFActionType) -> Unit {
    override fun invoke(pdfActionType: PDFActionType) {
        when (pdfActionType) {
            PDFActionType.NIGHT_MODE -> {
                // Stored under the key that loadPdf reads, so reloading the current file applies
                // the new value at once.
                val isNightMode = activity.settings.prefs.getBoolean("pdf_night_mode", false)
                activity.settings.prefs.edit().putBoolean("pdf_night_mode", !isNightMode).apply()
                activity.currentFile?.let { activity.loadPdf(it) }
            }

            PDFActionType.SHARE -> {
                activity.currentFile?.path?.let {
                    activity.shareFiles(
                        arrayListOf(activity.currentFile?.path ?: "")
                    )
                }
            }

            PDFActionType.PRINT -> {
                activity.currentFile?.path?.let { path ->
                    try {
                        activity.printPdf(
                            activity.currentFile?.path ?: "",
                            activity.password
                        )
                    } catch (e: Exception) {
                    }
                }

            }

            PDFActionType.RENAME -> {
                // The rename dialog gets the full path, and PdfSheetRenameCallback then updates
                // currentFile, the title and the loaded file.
                val dialog = RenameDialogFragment.newInstance(
                    activity.currentFile?.path ?: "",
                    PdfSheetRenameCallback(activity),
                )
                dialog.show(
                    activity.supportFragmentManager,
                    "rename_dialog"
                )
            }

            PDFActionType.PROPERTIES -> {
                // FileInfoDialog opens only when both the file and its path are known; otherwise
                // this action does nothing.
                var filePath = ""
                activity.currentFile?.let {
                    if (it.path != null) {
                        filePath = it.path?:""
                    }
                    if (activity.currentFile != null && activity.currentFile?.path != null) {
                        FileInfoDialog(activity, filePath).show()
                    }
                }
            }

            PDFActionType.DELETE -> {
                // The sheet reports the user's choice to PdfSheetDeleteCallback as a Boolean,
                // where true means a permanent delete.
                DeleteBottomSheet.newInstance(
                    PdfSheetDeleteCallback(activity),
                    false
                ).show(
                    activity.supportFragmentManager,
                    "delete_dialog"
                )
            }

            PDFActionType.ORIENTATION -> {
                Log.d(
                    "TAG",
                    "showSheetMenu: ${activity.isLandscape()} ${!activity.isLandscape()}"
                )
                // Picks the opposite of the current orientation, so each use of this action
                // rotates the screen.
                activity.requestedOrientation = if (activity.isLandscape()) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }

            PDFActionType.VERTICAL_SCROLL -> {
                // Each use flips the stored direction, horizontal to vertical and back, and the
                // reload rebuilds snapping, fling and fitting to match.
                val isHorizontal = activity.settings.isPdfScrollHorizontal()
                activity.settings.prefs.edit().putBoolean("pdf_scroll_horizontal", !isHorizontal).apply()
                activity.currentFile?.let { activity.loadPdf(it) }
            }

            PDFActionType.GOTO_PAGE -> {
                // The callback is set on GotoPageDialog itself rather than on an instance, before
                // the dialog is created, and the dialog reaches this activity through it.
                GotoPageDialog.callback = PdfSheetGotoPageCallback(activity)
                val dialog = GotoPageDialog()
                dialog.show(activity.supportFragmentManager, "")
            }

            else -> {

            }
        }
    }
}
