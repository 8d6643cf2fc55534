package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import kotlin.jvm.internal.Ref

/**
 * Counts one finished item as a folder or a document, then reports the running totals.
 */
internal suspend fun GoogleDriveFragment.copyMoveProgress(
    isDirectory: Boolean,
    folderCount: Ref.IntRef,
    documentCount: Ref.IntRef,
    ifFinished: Boolean,
    fileListIds: ArrayList<*>
){
    if(isDirectory) folderCount.element++
    else documentCount.element++
    updateCopyMoveCounts(ifFinished, folderCount.element, documentCount.element, fileListIds)
}
