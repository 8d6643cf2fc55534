/*
 * Opens the compress sheet in the fragment's child manager; the sheet's result and the paths
 * captured at construction go to compressFiles.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.archive

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet

/**
 * Asks for the archive's name and password, then compresses the given paths; the selection is
 * cleared once the archive is written.
 */
internal class ArchivesCompressAction(
    private val fragment: ArchivesFragment,
    private val paths: List<String>
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        CreateCompressSheet.newInstance { triple ->
            fragment.compressFiles(triple, paths) {
                // storageAdapter is read when the compression finishes, not when the sheet opened.
                fragment.storageAdapter.finishActMode()
            }
        }.show(fragment.childFragmentManager, "CreateCompressSheet")
    }
}
