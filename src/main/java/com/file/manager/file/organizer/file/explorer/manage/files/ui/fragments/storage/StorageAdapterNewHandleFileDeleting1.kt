/*
 * Handles the delete outcome. On failure, it launches StorageAdapterNewHandleFileDeleting1Error
 * through d_2.I(adapter.activity). On success, it asks selectionListener, if one is set, to
 * refresh.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import com.bumptech.glide.d_2
import kotlinx.coroutines.launch

internal class StorageAdapterNewHandleFileDeleting1(private val adapter: StorageAdapterNew) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) {
            val showError = StorageAdapterNewHandleFileDeleting1Error(adapter)
            d_2.I(adapter.activity).launch { showError(this) }
        } else {
            adapter.selectionListener?.onRefresh()
        }
    }
}
