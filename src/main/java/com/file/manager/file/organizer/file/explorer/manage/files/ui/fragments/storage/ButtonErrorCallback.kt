/*
 * Suspend callback that shows a fixed failure message through showToastOnMainThread, using the
 * adapter's activity as context.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToastOnMainThread

class ButtonErrorCallback(
    private val adapter: StorageAdapter,
) : suspend () -> Unit {

    override suspend fun invoke() {
        showToastOnMainThread(0, adapter.activity, "Failed to perform action")
    }
}
