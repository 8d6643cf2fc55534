/*
 * Turns the Dropbox listing flow's results into screen updates. A ListSuccess replaces allItems
 * with its Metadata entries and submits them to the adapter. A FailedOperation shows an error
 * toast. Both first dismiss the loading dialog.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import app.dropbox.result.FailedOperation
import app.dropbox.result.ListSuccess
import app.dropbox.result.OperationResult
import com.dropbox.core.v2.files.Metadata
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each page of a folder listing as it arrives (every emission holds all entries so far); a
 * failed page ends the loading with an error toast.
 */
internal class DropboxListCollector(private val fragment: DropBoxFragment) : FlowCollector<OperationResult> {
    override suspend fun emit(value: OperationResult) {
        // Any other OperationResult falls through the when and changes nothing, not even the
        // loading dialog.
        when (value) {
            is ListSuccess -> {
                fragment.dismissLoadingDialog()
                // A copy, so the adapter sees a new list on every page.
                fragment.allItems = value.result.filterIsInstance<Metadata>()
                fragment.adapter.submitList(fragment.allItems)
            }
            is FailedOperation -> {
                fragment.dismissLoadingDialog()
                // The toast text ends with the exception's toString.
                fragment.showToast("Error while retrieving files ${value.exception}")
            }
        }
    }
}
