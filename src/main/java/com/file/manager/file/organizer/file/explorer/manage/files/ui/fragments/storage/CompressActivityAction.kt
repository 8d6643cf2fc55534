/*
 * Opens the compress sheet in the fragment's child fragment manager. Its result goes to
 * CompressTripleCallback, which compresses the given paths, then refreshes the screen and ends
 * selection mode through CompressDismissCallback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import app.model2.FileDirItem

internal class CompressActivityAction(
    private val fragment: DeviceStoragesFragment,
    private val items: List<String>
) : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
        CreateCompressSheet.newInstance(CompressTripleCallback(fragment,items)).show(
            fragment.childFragmentManager,
            "CreateCompressSheet"
        )

    }
}
