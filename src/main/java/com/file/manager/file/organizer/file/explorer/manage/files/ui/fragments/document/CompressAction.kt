/*
 * Compress action for the documents screen. It opens the compress sheet, then passes the sheet's
 * triple and the paths fixed at construction to compressFiles.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.document

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet

/**
 * Compress action: asks for the archive's settings, then compresses [paths] (taken when the
 * action was chosen) and ends the selection.
 */
class CompressAction(
    private val fragment: DocumentFragment,
    private val paths: List<String>
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // The paths were captured when the action was built, so later changes to the selection do
        // not alter them.
        CreateCompressSheet.newInstance { triple ->
            fragment.compressFiles(triple, paths) {
                // The selection is cleared only in compressFiles' completion, after it reports
                // done.
                fragment.adapter.clearSelection()
            }
        }.show(fragment.childFragmentManager, "CreateCompressSheet")
    }
}
