/*
 * Shows the layout-type sheet set to the saved view mode, with LayoutTypeCallback to redraw the
 * list after a choice.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.app.Activity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.LayoutTypesSheetDialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.settingsOf

internal class LayoutTypeAction(private val fragment: DeviceStoragesFragment) :
    (Activity) -> Unit {
    override fun invoke(it: Activity) {
        // These values live on the companion object, which every instance shares, so they must be
        // assigned before the new sheet is created and shown.
        LayoutTypesSheetDialogFragment.apply {
            viewMode = fragment.requireActivity().settingsOf().viewMode
            listCallback = LayoutTypeCallback(fragment)
        }
        LayoutTypesSheetDialogFragment().show(fragment.childFragmentManager, "LayoutTypeSheetDialog")
    }
}
