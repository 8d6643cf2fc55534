/*
 * Loads a Uri into a Bitmap through Glide, blocking an IO thread until the decode finishes and
 * returning the bitmap to the suspended caller.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the picture being edited as a bitmap, for the tools that paint it themselves.
 */
object EditedBitmaps {
    suspend fun load(context: Context, uri: Uri): Bitmap = withContext(Dispatchers.IO) {
        // Glide rejects a blocking get() on the main thread, hence the IO dispatcher; the skipped
        // caches mean the newest file is decoded.
        Glide.with(context.applicationContext)
            .asBitmap()
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .submit()
            .get()
    }
}
