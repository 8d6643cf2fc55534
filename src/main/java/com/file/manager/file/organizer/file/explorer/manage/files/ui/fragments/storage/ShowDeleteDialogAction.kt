/*
 * Opens DeleteBottomSheet in the fragment's child fragment manager under the tag "delete_dialog",
 * wiring the user's answer to DeleteConfirmCallback for this fragment.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet

class ShowDeleteDialogAction(
    private val fragment: DeviceStoragesFragment
) : (android.app.Activity) -> Unit {
    override fun invoke(activity: android.app.Activity) {
        DeleteBottomSheet.newInstance(DeleteConfirmCallback(fragment), false)
            .show(fragment.childFragmentManager, "delete_dialog")
    }
}
