/*
 * Reads music tracks from the MediaStore audio table into Audio objects and emits them as one
 * list. AudiosBlock is the flow body that runs this on its collector. Only rows with IS_MUSIC=1
 * and a non-empty title are read, ordered by TITLE_KEY. The folder name comes from the bucket
 * column when MediaConfig.hasBucketColumn() is true, and from the file path's parent directory
 * otherwise.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.provider.MediaStore
import androidx.core.database.getStringOrNull
import app.config.MediaConfig
import app.model2.Audio
import cursors.getString
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

private suspend fun FlowCollector<ArrayList<Audio>>.emitAudioFiles(repo: MediaRepository) {
    val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    val projection = buildList {
        addAll(MediaConfig.audioProjection)
        // The bucket column is requested only under this check, and the folder lookup below reads
        // it under the same check, so the two must change together.
        if (MediaConfig.hasBucketColumn()) add(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
    }
    // A null contentResolver leaves cursor null; no row is then read and an empty list is emitted.
    val cursor = repo.context.contentResolver?.query(
        uri,
        projection.toTypedArray(),
        "${MediaStore.Audio.Media.IS_MUSIC}=1 AND ${MediaStore.Audio.Media.TITLE} != ''",
        null,
        MediaStore.Audio.Media.TITLE_KEY,
    )
    val audioList = ArrayList<Audio>()
    // moveToFirst() is false for an empty result, so the loop body never runs on a cursor with no
    // rows.
    if (cursor != null && !cursor.isClosed && cursor.moveToFirst()) {
        do {
            // getColumnIndexOrThrow throws for a column that is absent from the cursor, so every
            // column read in this loop must be in the projection built above.
            val songId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
            val songName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
            val songData = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
            // DATE_MODIFIED is multiplied by 1000 to turn seconds into milliseconds, so a stored
            // value of 5 becomes 5000.
            val modified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000
            val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))
            val albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))
            // A null album, artist or album artist becomes an empty string, so the Audio object
            // never receives null for these three.
            val album = cursor.getStringOrNull(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)) ?: ""
            val artistId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID))
            val artist = cursor.getStringOrNull(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)) ?: ""
            val albumArtist = cursor.getStringOrNull(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ARTIST)) ?: ""
            val trackNumber = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK))
            val year = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR))
            val duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
            val folder = if (MediaConfig.hasBucketColumn()) {
                // A null bucket name falls back to "root".
                cursor.getString(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME) ?: "root"
            } else {
                // Without the bucket column, a path like /x/Music/a.mp3 gives "Music", and a path
                // with no parent gives "root".
                File(songData).parentFile?.name ?: "root"
            }
            audioList.add(
                Audio(
                    songId, trackNumber, year, duration, songData,
                    songName, size, modified, folder,
                    albumId, album, artistId, artist, albumArtist,
                ),
            )
        } while (cursor.moveToNext())
    }
    // The cursor is closed only after every row has been read, and before the list is emitted.
    cursor?.close()
    emit(audioList)
}

/**
 * The flow body that emits the audio list.
 */
internal class AudiosBlock(
    private val repo: MediaRepository,
) : suspend (FlowCollector<ArrayList<Audio>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ArrayList<Audio>>) = collector.emitAudioFiles(repo)
}
