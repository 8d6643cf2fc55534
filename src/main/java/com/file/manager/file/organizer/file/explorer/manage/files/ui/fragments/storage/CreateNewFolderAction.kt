/*
 * Opens the new-folder sheet for the fragment's current path, passing that path as the "old_path"
 * argument and registering a CreateNewFolderCallback for the sheet's result.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.app.Activity
import android.os.Bundle
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CreateNewFolderSheet

internal class CreateNewFolderAction(private val fragment: DeviceStoragesFragment) :
    (Activity) -> Unit {
    override fun invoke(parent: Activity) {
        val oldPath = fragment.currentPath
        CreateNewFolderSheet().apply {
            arguments = Bundle().apply {
                putString("old_path", oldPath)
            }
            // resultCallback is set through the class, not the instance, so each sheet shown
            // replaces any earlier callback.
            CreateNewFolderSheet.resultCallback = CreateNewFolderCallback(fragment)
            show(
                fragment.childFragmentManager, "CreateNewFolderDialog",
            )
        }
    }
}
