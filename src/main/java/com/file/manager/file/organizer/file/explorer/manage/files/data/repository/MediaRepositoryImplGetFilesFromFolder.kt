/*
 * Walks a directory on disk and emits every regular file found beneath it, at any depth, as one
 * flat list. FilesFromFolderBlock is the flow body that runs this for its folder. Each
 * sub-directory is handled by calling repo.getFilesFromFolder again and taking the first list that
 * call emits.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getFileSize
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import java.io.File

private suspend fun FlowCollector<ArrayList<MediaFileItem>>.emitFilesFromFolder(
    folder: File,
    repo: MediaRepository,
) {
    val list = ArrayList<MediaFileItem>()
    // A path that is not a directory, or whose listFiles() returns null, yields an empty emitted
    // list.
    if (folder.isDirectory) {
        // Items are added in the order listFiles() returns them; no sort is applied here.
        folder.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                // Sub-folders are walked recursively and their items merged in
                repo.getFilesFromFolder(file).firstOrNull()?.let { list.addAll(it) }
            } else {
                // File.lastModified() is already in milliseconds, unlike the MediaStore columns,
                // so it is used without conversion.
                list.add(
                    MediaFileItem(
                        file.path,
                        file.name,
                        false,
                        0,
                        file.getFileSize(false),
                        file.lastModified(),
                        false,
                    ),
                )
            }
        }
    }
    emit(list)
}

/**
 * The flow body that emits the files under [folder].
 */
internal class FilesFromFolderBlock(
    private val folder: File,
    private val repo: MediaRepository,
) : suspend (FlowCollector<ArrayList<MediaFileItem>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ArrayList<MediaFileItem>>) =
        collector.emitFilesFromFolder(folder, repo)
}
