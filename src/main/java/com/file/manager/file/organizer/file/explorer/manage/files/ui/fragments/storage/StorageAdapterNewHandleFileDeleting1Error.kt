/*
 * Suspend block that StorageAdapterNewHandleFileDeleting1 launches after a failed delete. It shows
 * the unknown_error_occurred string as a toast through the adapter's activity.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import kotlinx.coroutines.CoroutineScope

internal class StorageAdapterNewHandleFileDeleting1Error(private val adapter: StorageAdapterNew) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adapter.activity.showToast(R.string.unknown_error_occurred)
    }
}
