/*
 * Compress action for the downloads screen. The sheet's triple and the paths captured at
 * construction go to compressFiles, and the adapter's action mode ends when compressing reports
 * done.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.download

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet

/**
 * Compress action for the selection: asks for the archive's settings, compresses [paths] (taken
 * when the action was chosen) and ends the selection.
 */
class CompressCallback(
    private val fragment: DownloadFragment,
    private val paths: List<String>
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // Changes to the selection after this action was built do not alter the paths compressed.
        CreateCompressSheet.newInstance { triple ->
            fragment.compressFiles(triple, paths) { fragment.adapter.finishActMode() }
        }.show(fragment.childFragmentManager, "CreateCompressSheet")
    }
}
