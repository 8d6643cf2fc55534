/*
 * Waits half a second, then dispatches the given PlaybackHelper state to the matching
 * MediaViewModel handler. Each listed event type maps to exactly one on… method.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import event.Copy
import event.Done
import event.Empty
import event.Failure
import event.Move
import event.OperationType
import event.Refreshing
import event.StorageType
import kotlinx.coroutines.delay
import state.PlaybackHelper

class HandleReloadAction(
    private val state: PlaybackHelper,
    private val viewModel: MediaViewModel
) {
    suspend fun run() {
        // The delay is cancellable, so cancelling the caller during this pause means no handler
        // runs.
        delay(500)
        when (state) {
            is Refreshing -> viewModel.onRefreshing()
            is Empty -> viewModel.onEmpty()
            is StorageType -> viewModel.onStorageType()
            is Failure -> viewModel.onError()
            is OperationType -> viewModel.onOperation()
            is Copy -> viewModel.onCopy()
            is Move -> viewModel.onMove()
            is Done -> viewModel.onDone()
        }
    }
}
