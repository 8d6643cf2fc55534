/*
 * Stores new data as fragment.items, the list that search filtering reads, then submits it to the
 * adapter with a DiffCommitTask to run after the diff is applied.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import callbacks.DiffCommitTask
import app.model2.MediaFileItem

class SetDataCallback(
    private val fragment: DeviceStoragesFragment
) : (List<MediaFileItem>) -> Unit {
    override fun invoke(data: List<MediaFileItem>) {
        fragment.items = data
        // With no adapter, the items are still stored.
        fragment.adapter?.let { adapter ->
            val callback = DiffCommitTask(1, fragment)
            adapter.submitList(data, callback)
        }
    }
}
