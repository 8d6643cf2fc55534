/*
 * Counts one finished copy or move item as a folder or a document and passes the running totals to
 * updateProgress.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import com.google.api.services.drive.model.File
import kotlin.jvm.internal.Ref

internal suspend fun GoogleDriveFragment.copyMoveProgress(
    isDirectory: Boolean,
    folderCount: Ref.IntRef,
    documentCount: Ref.IntRef,
    ifFinished: Boolean,
    fileListIds: ArrayList<*>
){
    // The IntRefs belong to the caller, so totals build up across calls; for example, two folders
    // then a file report 2 and 1.
    if(isDirectory) folderCount.element++
    else documentCount.element++
    @Suppress("UNCHECKED_CAST")
    updateProgress(ifFinished, folderCount.element, documentCount.element, fileListIds as ArrayList<File>)
}
