/*
 * Starts one Drive task per selected file, each with success and failure listeners that share one
 * counter over the whole selection.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import callbacks.DeleteErrorListener
import kotlin.jvm.internal.Ref

internal suspend fun GoogleDriveFragment.deleteSelectedFiles(){
    val selectedFiles = adapter.getSelectedFiles()
    val counter = Ref.IntRef()
    // With nothing selected no task starts, so no listener runs and the progress shown before this
    // call stays up.
    for(file in selectedFiles){
        val task = mDriveServiceHelper.downloadFile(file.id)
        val onCompleteListener = DeleteCompleteListener(counter, selectedFiles, this)
        task.addOnSuccessListener(onCompleteListener)
        val onErrorListener = DeleteErrorListener(counter, selectedFiles, this)
        task.addOnFailureListener(onErrorListener)
    }
}
