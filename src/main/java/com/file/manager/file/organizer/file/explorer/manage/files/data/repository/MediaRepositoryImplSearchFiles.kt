/*
 * Builds a list of every non-directory file in the external MediaStore files table, newest first,
 * tags each with a kind label, and emits it once; SearchFilesBlock is the flow body that runs
 * this. The hidden-file setting is read from preferences instead of being passed in. On API 26 and
 * later the sort is given as a query Bundle, and on older versions as a sort-order string.
 * Failures are absorbed at three levels: the whole query, each row, and each item build. A bad row
 * is therefore skipped, and a failed query still emits whatever was collected.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.content.ContentResolver
import android.os.Build
import android.provider.MediaStore
import app.model2.MediaFileItem
import com.bumptech.glide.fileName
import com.bumptech.glide.isApk
import com.bumptech.glide.isArchive
import com.bumptech.glide.isAudio
import com.bumptech.glide.isDocument
import com.bumptech.glide.isPicture
import com.bumptech.glide.isVideo
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isIgnoredPath
import kotlinx.coroutines.flow.FlowCollector
import cursors.getLong
import cursors.getString
import java.io.File
import androidx.core.os.bundleOf

private suspend fun FlowCollector<ArrayList<MediaFileItem>>.emitSearchFiles(repo: MediaRepository) {
    val chunk = ArrayList<MediaFileItem>()
    val prefs = repo.context.preferences
    // The setting is read once per call, so a preference change takes effect on the next search.
    val showHidden = prefs.showHidden
    try {
        val uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
        )
        // Both branches sort by DATE_MODIFIED descending; only the form of the request differs.
        val cursor = if (Build.VERSION.SDK_INT >= 26) {
            val sortArgs = bundleOf(
                "android:query-arg-sort-columns" to arrayOf(MediaStore.Files.FileColumns.DATE_MODIFIED),
                "android:query-arg-sort-direction" to ContentResolver.QUERY_SORT_DIRECTION_DESCENDING,
            )
            repo.context.contentResolver?.let { it.query(uri, projection, sortArgs, null) }
        } else {
            repo.context.contentResolver?.query(
                uri,
                projection,
                null,
                null,
                "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC",
            )
        }
        // use closes the cursor even when an exception escapes the loop.
        cursor?.use { c ->
            if (c.moveToFirst()) {
                do {
                    try {
                        val filePath = c.getString(MediaStore.Files.FileColumns.DATA)
                        // In a do-while, continue jumps to the condition, so moveToNext() still
                        // runs and the next row is read. Directories and paths that
                        // isIgnoredPath() matches are left out.
                        if (File(filePath).isDirectory || filePath.isIgnoredPath()) continue
                        val mine = c.getString(MediaStore.Files.FileColumns.DISPLAY_NAME) ?: fileName(filePath)
                        // Names starting with "." are dropped unless the preference allows hidden
                        // files.
                        if (!showHidden && mine.startsWith(".")) continue
                        val size = c.getLong(MediaStore.Files.FileColumns.SIZE)
                        // Zero-size entries are skipped.
                        if (size == 0L) continue
                        try {
                            val modified = c.getLong(MediaStore.Files.FileColumns.DATE_MODIFIED) * 1000
                            val item = MediaFileItem(filePath, mine, false, 0, size, modified).apply {
                                // The first check that matches gives the label, so the order sets
                                // the priority, and a path that matches none is labelled "Other".
                                ext = when {
                                    filePath.isPicture() -> "Picture"
                                    filePath.isAudio() -> "Audio"
                                    filePath.isVideo() -> "Video"
                                    filePath.isDocument() -> "Document"
                                    filePath.isArchive() -> "Archives"
                                    filePath.isApk() -> "Apk"
                                    else -> "Other"
                                }
                            }
                            chunk.add(item)
                        } catch (_: Exception) {
                        }
                    } catch (_: Exception) {
                    }
                } while (c.moveToNext())
            }
        }
    } catch (_: Exception) {
    }
    // The emit sits outside the try, so it still runs when the query throws and sends an empty or
    // partial list.
    emit(chunk)
}

/**
 * The flow body that emits every file found.
 */
internal class SearchFilesBlock(
    private val repo: MediaRepository,
) : suspend (FlowCollector<ArrayList<MediaFileItem>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ArrayList<MediaFileItem>>) = collector.emitSearchFiles(repo)
}
