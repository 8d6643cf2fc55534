/*
 * Emits one list of MediaFileItem rows for a media type chosen by a string. "images", "videos" and
 * "audio" pick their MediaStore tables, and any other value picks the general files table.
 * MediaItemsBlock holds the type and the hidden-file flag and runs the query on its collector.
 * Rows are ordered newest first, hidden names and zero sizes are dropped, and each item carries a
 * folder name.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.provider.MediaStore
import app.config.MediaConfig
import app.model2.MediaFileItem
import com.bumptech.glide.fileName
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.queryMediaItems
import kotlinx.coroutines.flow.FlowCollector
import cursors.getLong
import cursors.getString
import java.io.File

private suspend fun FlowCollector<ArrayList<MediaFileItem>>.emitMediaItems(
    repo: MediaRepository,
    mediaType: String,
    showHidden: Boolean,
) {
    val list = ArrayList<MediaFileItem>()
    // The match is exact, so "Images" or "video" falls through to the general files table.
    val uri = when (mediaType) {
        "images" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        "videos" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        else -> MediaStore.Files.getContentUri("external")
    }
    val projection = mutableListOf(
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.DATE_MODIFIED,
    ).apply {
        // The bucket column is added only when hasBucketColumn() holds, and the folder lookup
        // below checks the same flag before reading it.
        if (MediaConfig.hasBucketColumn()) add(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
    }
    repo.context.queryMediaItems(
        uri,
        projection.toTypedArray(),
        null,
        "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC ",
    ) { cursor ->
        val filePath = cursor.getString(MediaStore.Files.FileColumns.DATA)
        val mine = cursor.getString(MediaStore.Files.FileColumns.DISPLAY_NAME) ?: fileName(filePath)
        val folderName = if (MediaConfig.hasBucketColumn()) {
            // A null bucket name becomes "root".
            cursor.getString(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME) ?: "root"
        } else {
            // The fallback takes the parent directory name, so /a/Camera/p.jpg gives "Camera", and
            // a path with no parent gives "root".
            File(filePath).parentFile?.name ?: "root"
        }
        if (!showHidden && mine.startsWith(".")) return@queryMediaItems
        val size = cursor.getLong(MediaStore.Files.FileColumns.SIZE)
        if (size == 0L) return@queryMediaItems
        // MediaStore keeps seconds, items use milliseconds
        val modified = cursor.getLong(MediaStore.Files.FileColumns.DATE_MODIFIED) * 1000
        // Unlike the APK, archive and document lists, ext is not set here; folderName is passed by
        // name.
        list.add(MediaFileItem(filePath, mine, false, 0, size, modified, folderName = folderName))
    }
    emit(list)
}

/**
 * The flow body that emits the items of one media type.
 */
internal class MediaItemsBlock(
    private val repo: MediaRepository,
    private val mediaType: String,
    private val showHidden: Boolean,
) : suspend (FlowCollector<ArrayList<MediaFileItem>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ArrayList<MediaFileItem>>) =
        collector.emitMediaItems(repo, mediaType, showHidden)
}
