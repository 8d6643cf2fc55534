/*
 * Builds the media queries behind FileUseCase. Each getter wraps a Block object in a cold flow and
 * uses flowOn to move the upstream work onto the IO dispatcher. getAudios also pairs its flow with
 * an AudiosTransform. Each of the two date-grouped methods collects such a flow to completion into
 * a LinkedHashMap through a grouping collector. It then copies each key and its item list into a
 * DateGroupedItems, keeping the order in which the keys first appeared.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import android.content.Context
import app.coroutines.CoroutineDispatchers
import flows.FlowPair
import app.model2.MediaFileItem
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.model2.DateGroupedItems
import repository.FileUseCase
import java.io.File

class MediaRepository(val context: Context) : FileUseCase {
    override fun searchFiles() = flow(SearchFilesBlock(this))
        .flowOn(CoroutineDispatchers.io)

    override fun getAudios() = FlowPair(
        flow(AudiosBlock(this)).flowOn(CoroutineDispatchers.io),
        AudiosTransform()
    )

    override fun getArchives() = flow(ArchivesBlock(this, false))
        .flowOn(CoroutineDispatchers.io)

    override fun getDocuments() = flow(DocumentsBlock(this, false))
        .flowOn(CoroutineDispatchers.io)

    /**
     * Suspends until the image flow completes. Emission runs on IO, collection runs in the
     * caller's context, and only the collector fills the grouped map.
     */
    override suspend fun picturesListGroupedByDate(): List<DateGroupedItems> = run {
        val grouped = LinkedHashMap<String, ArrayList<MediaFileItem>>()
        flow(MediaItemsBlock(this, "images", false)).flowOn(CoroutineDispatchers.io)
            .collect(GroupPicturesCollector(grouped))
        val result = ArrayList<DateGroupedItems>()
        for ((key, value) in grouped) {
            result.add(DateGroupedItems(key, value))
        }
        result
    }

    override fun getApk() = flow(ApkBlock(this, false))
        .flowOn(CoroutineDispatchers.io)

    override fun getFilesFromFolder(path: File) = flow(FilesFromFolderBlock(path, this))
        .flowOn(CoroutineDispatchers.io)

    override suspend fun getVideosListGroupedByDate(): List<DateGroupedItems> = run {
        val grouped = LinkedHashMap<String, ArrayList<MediaFileItem>>()
        flow(MediaItemsBlock(this, "videos", false)).flowOn(CoroutineDispatchers.io)
            .collect(GroupVideosCollector(grouped))
        val result = ArrayList<DateGroupedItems>()
        for ((key, value) in grouped) {
            result.add(DateGroupedItems(key, value))
        }
        result
    }
}
