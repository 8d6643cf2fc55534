/*
 * Sorts MediaStore cursor rows by mime type and adds each row's size into one of six shared
 * LongRef totals. One instance can visit every row of a query, and after the last row the totals
 * hold the sums per category.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isInAppStorage
import app.config.MediaConfig
import app.coroutines.CursorReader
import java.util.Locale
import kotlin.jvm.internal.Ref

// Row visitor: adds each row's size to the bucket of its mime type.
// Rows without a mime type count as "other" unless their path is in app storage.
internal class SizesByMimeTypeCounter(
    private val context: Context,
    private val other: Ref.LongRef,
    private val images: Ref.LongRef,
    private val videos: Ref.LongRef,
    private val audio: Ref.LongRef,
    private val documents: Ref.LongRef,
    private val archives: Ref.LongRef,
) : (Cursor) -> Unit {
    override fun invoke(row: Cursor) {
        val rawMime = CursorReader.getString(row, MediaStore.MediaColumns.MIME_TYPE)
        // Lowercasing makes the checks below ignore the stored case. For example, "Image/JPEG"
        // becomes "image/jpeg", whose prefix "image" adds the row's size to images.
        val mimeType = rawMime?.lowercase(Locale.getDefault())
        val sizeBytes = CursorReader.getLong(row, MediaStore.MediaColumns.SIZE)

        if (mimeType == null) {
            // Rows of zero, negative or exactly 4096 bytes are dropped before the path is read.
            if (sizeBytes > 0 && sizeBytes != 4096L) {
                val path = CursorReader.getString(row, MediaStore.MediaColumns.DATA)!!
                val internal = context.isInAppStorage(path)
                if (!internal) other.element += sizeBytes
            }
            return
        }

        when (mimeType.substringBefore("/")) {
            "image" -> images.element += sizeBytes
            "video" -> videos.element += sizeBytes
            "audio" -> audio.element += sizeBytes
            "text" -> documents.element += sizeBytes
            else -> when {
                // These are checked only when the prefix matched none of the four types above, and
                // in this order, so a type listed in several sets goes to the first matching one.
                mimeType in MediaConfig.documentMimeTypes -> documents.element += sizeBytes
                mimeType in MediaConfig.audioMimeTypes -> audio.element += sizeBytes
                mimeType in MediaConfig.archiveMimeTypes -> archives.element += sizeBytes
                else -> other.element += sizeBytes
            }
        }
    }
}
