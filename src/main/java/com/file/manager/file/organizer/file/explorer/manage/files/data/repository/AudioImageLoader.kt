package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AudioRepository.loadImageInBackground(imagePath: String): Bitmap? = try {
    val retriever = MediaMetadataRetriever()
    retriever.setDataSource(imagePath)
    val artworkData = retriever.embeddedPicture
    // The retriever is released before decoding, but an exception in setDataSource skips release.
    retriever.release()

    // Null when the file has no embedded picture or the bytes cannot be decoded.
    artworkData?.let {
        BitmapFactory.decodeByteArray(it, 0, it.size)
    }
} catch (t: Exception) {
    Log.e("AudioPlayerRepositoryLogs", "loadImageInBackground: $t")
    null
}

/**
 * The picture embedded in the audio file at [path], read off the main thread; null when it has
 * none.
 */
suspend fun AudioRepository.loadImage(path: String): Bitmap? =
    withContext(Dispatchers.IO) { loadImageInBackground(path) }
