/*
 * Main-thread step of the add-items flow, which hands AddItemsActivityAction with the same items
 * to the fragment's runIfAlive helper.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import java.util.ArrayList
import app.model2.FileDirItem

internal class AddItemsCoroutine2(
    private val fragment: DeviceStoragesFragment,
    private val items: ArrayList<MediaFileItem>
) {
    fun run(){
        fragment.runIfAlive(AddItemsActivityAction(fragment, items))
    }
}
