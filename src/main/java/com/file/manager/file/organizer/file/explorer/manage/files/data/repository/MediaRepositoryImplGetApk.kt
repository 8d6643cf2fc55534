/*
 * Lists APK files from the external MediaStore files table and hands them to a flow collector as a
 * single list. ApkBlock is passed to a flow builder as its body, and its invoke runs emitApkFiles
 * on the collector. That function queries the table newest first by modification time, keeps the
 * rows that pass the hidden-name and size checks, turns each into a MediaFileItem with its
 * extension set, and then emits the list once.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.provider.MediaStore
import app.config.MediaConfig
import app.model2.MediaFileItem
import com.bumptech.glide.fileExtension
import com.bumptech.glide.fileName
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.queryMediaStore
import kotlinx.coroutines.flow.FlowCollector
import cursors.getLong
import cursors.getString

/**
 * The list is emitted only after the query call returns, so one emission carries every kept row;
 * when nothing matches, the emitted list is empty.
 */
private suspend fun FlowCollector<ArrayList<MediaFileItem>>.emitApkFiles(
    repo: MediaRepository,
    showHidden: Boolean,
) {
    val chunk = ArrayList<MediaFileItem>()
    val uri = MediaStore.Files.getContentUri("external")
    repo.context.queryMediaStore(
        uri,
        arrayOf(
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
        ),
        MediaConfig.apkQuery.first,
        MediaConfig.apkQuery.second,
        "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC",
        true,
    ) { cursor ->
        val filePath = cursor.getString(MediaStore.Files.FileColumns.DATA)
        // When DISPLAY_NAME is null, the name falls back to the last part of the path, so the
        // hidden check below always has a name to test.
        val mine = cursor.getString(MediaStore.Files.FileColumns.DISPLAY_NAME) ?: fileName(filePath)
        // While showHidden is false, a name such as ".cache.apk" is skipped; returning from the
        // lambda adds nothing for this row.
        if (!showHidden && mine.startsWith(".")) return@queryMediaStore
        val size = cursor.getLong(MediaStore.Files.FileColumns.SIZE)
        // Zero-byte entries are left out of the list.
        if (size == 0L) return@queryMediaStore
        // MediaStore keeps seconds, items use milliseconds
        val modified = cursor.getLong(MediaStore.Files.FileColumns.DATE_MODIFIED) * 1000
        val item = MediaFileItem(filePath, mine, false, 0, size, modified)
        // ext is assigned after construction because the constructor used here takes no extension.
        item.ext = fileExtension(filePath)
        chunk.add(item)
    }
    emit(chunk)
}

/**
 * The flow body that emits the list.
 */
internal class ApkBlock(
    private val repo: MediaRepository,
    private val showHidden: Boolean,
) : suspend (FlowCollector<ArrayList<MediaFileItem>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ArrayList<MediaFileItem>>) =
        collector.emitApkFiles(repo, showHidden)
}
