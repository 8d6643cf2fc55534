/*
 * Loads a bitmap for a path through the view model's image repository.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer

import android.graphics.Bitmap
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.loadImage

import filelist.FileListViewModel

suspend fun FileListViewModel.loadImage(
    path: String,
    onResult: (Bitmap?) -> Unit,
    onError: (Exception) -> Unit
) {
    try {
        val bitmap = this.imageRepository.loadImage(path)
        // onResult runs inside the try, so an exception thrown by onResult also reaches onError.
        onResult(bitmap)
    } catch (e: Exception) {
        onError(e)
    }
}
