/*
 * Writes each edit step to a new JPEG in a photo_editor folder under the app's cache and returns
 * its file Uri. write compresses a bitmap there on the IO dispatcher; save first renders a
 * PhotoEditor's picture to a bitmap and then calls write.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.editor

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.SaveSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Keeps each step of an edit in the app's cache: a tool renders its result into a new file there,
 * and that file is where the next tool starts.
 */
object EditedImageStore {

    fun newFile(context: Context): File {
        val dir = File(context.cacheDir, "photo_editor").apply { mkdirs() }
        // Names are edit_ followed by the current time in milliseconds, so each step gets its own
        // file and earlier ones stay on disk.
        return File(dir, "edit_${System.currentTimeMillis()}.jpg")
    }

    /**
     * Renders the editor's picture with everything drawn or written on it into a new cache file.
     */
    suspend fun save(context: Context, photoEditor: PhotoEditor): Uri {
        val settings = SaveSettings.Builder()
            .setClearViewsEnabled(true)
            .setTransparencyEnabled(false)
            .build()
        val bitmap = photoEditor.saveAsBitmap(settings)
        return write(context, bitmap)
    }

    suspend fun write(context: Context, bitmap: Bitmap): Uri = withContext(Dispatchers.IO) {
        val file = newFile(context)
        // Quality 95 of 100; use closes the stream even when compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        Uri.fromFile(file)
    }
}
