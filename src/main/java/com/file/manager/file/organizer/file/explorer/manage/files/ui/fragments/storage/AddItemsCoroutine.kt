/*
 * Marks as selected every item whose path appears in the view model's path list. It then stores
 * the items on the fragment, logs them and switches to the main dispatcher for the UI update.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.util.Log
import app.model2.MediaFileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import app.model2.FileDirItem

internal class AddItemsCoroutine(
    private val fragment: DeviceStoragesFragment,
    private val items: ArrayList<MediaFileItem>
) {
    suspend fun run() {

        for (path in fragment.diComponent.fileViewModel().getAllPaths()) {
            for (item in items) {
                // Items with no matching path keep whatever flag they already had, because nothing
                // here clears it.
                if (path == item.path) {
                    item.isSelected = true
                }
            }
        }
        fragment.items = items
        Log.i("DeviceStoragesFragment", "addItems: items: $items")
        withContext(Dispatchers.Main) {
            AddItemsCoroutine2(fragment, items).run()
        }
    }
}
