/*
 * Follows the same steps as ItemsReadyCallback: processes items with MediaConfig.processItems and
 * forwards them to the wrapped callback, paired with the requested path.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import app.config.MediaConfig
import app.model2.MediaFileItem

class ItemsResultCallback(
    private val path: String,
    private val callback: (String, ArrayList<MediaFileItem>) -> Unit
) : (ArrayList<MediaFileItem>) -> Unit {
    override fun invoke(items: ArrayList<MediaFileItem>) {
        val processedItems = MediaConfig.processItems(items)
        callback(path, processedItems)
    }
}
