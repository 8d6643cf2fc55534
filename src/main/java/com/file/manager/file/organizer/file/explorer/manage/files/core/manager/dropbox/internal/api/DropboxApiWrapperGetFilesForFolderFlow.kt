/*
 * Turns a paged Dropbox folder listing into a flow. It first loads the folder through
 * getFilesForFolder, then follows the cursor with getFilesForFolderContinue while hasMore is true.
 * One mutable list gathers entries across pages, and after each page the flow emits a
 * FolderEntriesLoaded holding that same list, so each emission is a growing snapshot. A failure on
 * any page emits FolderListingError and ends the flow.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import com.dropbox.core.v2.files.Metadata

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

import app.dropbox.result.FailedOperation as FolderListingError
import app.dropbox.result.FailedResult2 as FolderListingFailure
import app.dropbox.result.ListSuccess as FolderEntriesLoaded
import app.dropbox.result.OperationResult
import app.dropbox.result.ResultSuccess as FolderListingSuccess

internal fun DropBoxApi.getFilesForFolderFlow(filePath: String) = flow<OperationResult> {
    val combinedEntries = mutableListOf<Metadata>()
    val response = withContext(Dispatchers.IO) { getFilesForFolder(filePath) }
    if (response is FolderListingFailure) {
        emit(FolderListingError(response.exception))
        return@flow
    }
    // Any other result type ends the flow without emitting anything.
    if (response !is FolderListingSuccess) return@flow
    val firstResult = response.result
    var hasMore = firstResult.hasMore
    combinedEntries.addAll(firstResult.entries)
    // The same list instance is emitted every time and then appended to, so a collector keeping it
    // sees later pages too.
    emit(FolderEntriesLoaded(combinedEntries))
    var cursor = firstResult.cursor
    // Keep fetching pages while Dropbox reports more entries, emitting the accumulated list each time
    while (hasMore) {
        val nextResponse = withContext(dispatcher) { getFilesForFolderContinue(cursor!!) }
        if (nextResponse is FolderListingFailure) {
            emit(FolderListingError(nextResponse.exception))
            break
        } else if (nextResponse is FolderListingSuccess) {
            val result = nextResponse.result
            cursor = result.cursor
            combinedEntries.addAll(result.entries)
            emit(FolderEntriesLoaded(combinedEntries))
            hasMore = result.hasMore
        }
    }
}
