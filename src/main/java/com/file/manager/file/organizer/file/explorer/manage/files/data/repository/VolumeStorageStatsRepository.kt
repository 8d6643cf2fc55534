/*
 * Adds up, for each storage volume holding an app-specific external files directory, the bytes
 * MediaStore records as images, videos, audio, documents, archives and other files. Each volume
 * gets one MediaStore query, and SizesByMimeTypeCounter sums its rows into six shared LongRef
 * totals. The totals are read into a list and passed to a VolumeStatsCollector built with that
 * volume and both callbacks. They are read right after queryMediaStore returns, so the counting
 * must be finished by then.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import android.provider.MediaStore
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.queryMediaStore
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import repository.DropboxUseCase

class VolumeStorageStatsRepository(val context: Context) : DropboxUseCase {

    override fun collectStorageStats(
        result: (List<StorageInfo>) -> Unit,
        externalStorage: (List<StorageInfo>) -> Unit
    ) {
        // Has one entry per volume the app can write to; an entry is null when its volume is
        // unavailable, and such entries are skipped.
        val externalDirs: Array<File?> = context.getExternalFilesDirs(null)
        val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager

        for (externalDir in externalDirs) {
            val volume = externalDir?.let { sm.getStorageVolume(it) }

            volume?.let {
                // Primary storage has no UUID, so it falls back to the primary external volume name
                // (before Android Q, the only external volume); others need lowercase to match
                // MediaStore volume names.
                val uuid = it.uuid?.lowercase(Locale.US)
                    ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.VOLUME_EXTERNAL_PRIMARY
                    else MediaStore.VOLUME_EXTERNAL
                // Create a callback to wrap up the stats calculation
                val ourCallback = VolumeStatsCollector(
                    volume,
                    this,
                    result,
                    externalStorage
                )

                // Calculate the breakdown stats
                val baseUri: Uri = MediaStore.Files.getContentUri(uuid)
                val projection: Array<String> = arrayOf(
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.DATA
                )
                // Each total is a mutable box that starts at 0 and is shared with the counter,
                // which adds into it; new boxes for each volume keep one volume's bytes out of
                // another's totals.
                val imageSize = Ref.LongRef()
                val videoSize = Ref.LongRef()
                val audioSize = Ref.LongRef()
                val documentSize = Ref.LongRef()
                val archiveSize = Ref.LongRef()
                val otherSize = Ref.LongRef()
                // Rows whose size is 0, negative or NULL are left out of the query, so they count
                // toward no bucket.
                val selectionClause = "${MediaStore.Files.FileColumns.SIZE} > 0"

                // Obtain list of files owned by volume; the callback adds up the sizes per type
                val callback = SizesByMimeTypeCounter(
                    context, otherSize, imageSize, videoSize,
                    audioSize, documentSize, archiveSize
                )
                context.queryMediaStore(baseUri, projection, where = selectionClause, callback = callback)

                val resultMap = HashMap<String, Long>()
                resultMap["images"] = imageSize.element
                resultMap["videos"] = videoSize.element
                resultMap["audio"] = audioSize.element
                resultMap["documents"] = documentSize.element
                resultMap["archives"] = archiveSize.element
                resultMap["others"] = otherSize.element
                // The list order is images, videos, documents, audio, archives, others, not the
                // order the map was filled; with 300 image bytes and 50 audio bytes it starts
                // [300, 0, 0, 50]. The !! cannot fail, since all six keys are set just above.
                val bucketCounts = arrayListOf<Long>(
                    resultMap["images"]!!,
                    resultMap["videos"]!!,
                    resultMap["documents"]!!,
                    resultMap["audio"]!!,
                    resultMap["archives"]!!,
                    resultMap["others"]!!
                )
                // Runs once per resolved volume, after all six of its totals are complete.
                ourCallback(bucketCounts)
            }
        }
    }
}
