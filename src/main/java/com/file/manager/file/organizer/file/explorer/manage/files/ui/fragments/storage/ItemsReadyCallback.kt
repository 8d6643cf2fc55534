/*
 * Runs freshly loaded items through MediaConfig.processItems, then forwards them with the path
 * they were loaded for, so a receiver can tell which request they answer.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import app.config.MediaConfig
import app.model2.MediaFileItem

class ItemsReadyCallback(
    private val path: String,
    private val callback: (String, ArrayList<MediaFileItem>) -> Unit
) : (ArrayList<MediaFileItem>) -> Unit {
    override fun invoke(items: ArrayList<MediaFileItem>) {
        val processedItems = MediaConfig.processItems(items)
        callback(path, processedItems)
    }
}
