/*
 * Shows the compress sheet under the fragment's child manager. Once the sheet returns its result,
 * the paths fixed at construction are compressed with it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.notinstalled

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet

/**
 * Asks for the archive's name and password, then compresses the given paths; action mode ends once
 * the archive is written.
 */
class NotInstalledCompressAction(
    private val fragment: NotInstalledAppFragment,
    private val paths: List<String>
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        CreateCompressSheet.newInstance { triple ->
            fragment.compressFiles(triple, paths) {
                // adapter is nullable here, so without one nothing is ended.
                fragment.adapter?.finishActMode()
            }
        }.show(fragment.childFragmentManager, "CreateCompressSheet")
    }
}
