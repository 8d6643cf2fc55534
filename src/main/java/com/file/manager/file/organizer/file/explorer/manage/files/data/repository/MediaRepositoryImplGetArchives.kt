/*
 * Lists archive files from the external MediaStore files table and emits them to a flow collector
 * as one list. ArchivesBlock is the flow body, and its invoke runs emitArchiveFiles on the given
 * collector. Rows come newest first by modification time, and the filter comes from
 * MediaConfig.archiveQuery. Names starting with a dot are dropped unless showHidden is set, and
 * zero-size rows are dropped. Each kept row becomes a MediaFileItem whose ext is taken from its
 * path.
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
 * The list is emitted once, after the query returns; with no matching rows an empty list is still
 * emitted.
 */
private suspend fun FlowCollector<ArrayList<MediaFileItem>>.emitArchiveFiles(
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
        MediaConfig.archiveQuery.first,
        MediaConfig.archiveQuery.second,
        "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC",
        true,
    ) { cursor ->
        val filePath = cursor.getString(MediaStore.Files.FileColumns.DATA)
        // A null DISPLAY_NAME falls back to the file name taken from the path.
        val mine = cursor.getString(MediaStore.Files.FileColumns.DISPLAY_NAME) ?: fileName(filePath)
        // A hidden name such as ".old.zip" is skipped unless showHidden is true.
        if (!showHidden && mine.startsWith(".")) return@queryMediaStore
        val size = cursor.getLong(MediaStore.Files.FileColumns.SIZE)
        // Empty entries of size 0 are not listed.
        if (size == 0L) return@queryMediaStore
        // MediaStore keeps seconds, items use milliseconds
        val modified = cursor.getLong(MediaStore.Files.FileColumns.DATE_MODIFIED) * 1000
        val item = MediaFileItem(filePath, mine, false, 0, size, modified)
        item.ext = fileExtension(filePath)
        chunk.add(item)
    }
    emit(chunk)
}

/**
 * The flow body that emits the list.
 */
internal class ArchivesBlock(
    private val repo: MediaRepository,
    private val showHidden: Boolean,
) : suspend (FlowCollector<ArrayList<MediaFileItem>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ArrayList<MediaFileItem>>) =
        collector.emitArchiveFiles(repo, showHidden)
}
