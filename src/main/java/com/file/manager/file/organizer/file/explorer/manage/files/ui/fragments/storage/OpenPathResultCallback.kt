/*
 * Delivers loaded items only if the fragment still shows the path they were loaded for, posting
 * AddItemsTask on the UI thread.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import app.model2.MediaFileItem

class OpenPathResultCallback(
    private val fragment: DeviceStoragesFragment
) : (String, ArrayList<MediaFileItem>) -> Unit {
    override fun invoke(originalPath: String, listItems: ArrayList<MediaFileItem>) {
        if (fragment.currentPath == originalPath) {
            // If the fragment has no activity, the items are dropped.
            fragment.activity?.runOnUiThread(
                AddItemsTask(fragment, listItems)
            )
        }
    }
}
