package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.app.Activity
import app.model2.FileDirItem
import v3.DialogFactory

/**
 * Opens the compress sheet for the selected items inside the fragment's child manager.
 */
internal class CompressActivityAction(
    private val fragment: DeviceStoragesFragment,
    private val items: List<FileDirItem>
) : (Activity) -> Unit {
    override fun invoke(p1: Activity) {
        DialogFactory.createCompressSheet(CompressTripleCallback(fragment,items)).show(
            fragment.childFragmentManager,
            "CreateCompressSheet"
        )

    }
}
