/*
 * Copies a Dropbox path into a local folder. A single file is downloaded directly; a folder is
 * listed in full, and each entry is handled in turn, recursing into subfolders with the same
 * callback. Each download runs on Dispatchers.IO and yields one CopyResult2, and the results of
 * all nested levels are gathered into one flat list. A failure to read metadata or list a folder
 * stops that level only and adds one ErrorResult. Progress is reported only after the walk
 * finishes.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import android.content.Context
import android.util.Log
import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import app.dropbox.result.CopySuccess2
import app.dropbox.result.CopyResult2
import app.dropbox.result.ErrorResult
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun DropBoxApi.downloadFolderStructWithContent(
    context: Context,
    path: String,
    localFolder: File,
    progressListenerCallback: (Int, Int, Int) -> Unit,
): List<CopyResult2> = coroutineScope {
    val results = mutableListOf<CopyResult2>()
    try {
        // A null client gives null metadata, which falls to the else branch as an unknown type.
        when (val metadata = client?.files()?.getMetadata(path)) {
            is FileMetadata -> {
                val localFile = File(localFolder, metadata.name)
                results.add(
                    withContext(Dispatchers.IO) {
                        // The per-file byte progress callback is a no-op, so only the count-based
                        // callback reports anything.
                        metadata.download(context, this@downloadFolderStructWithContent, localFile, {})
                    }
                )
            }
            is FolderMetadata -> {
                // Every page of listFolder is read before any entry is downloaded.
                var listing = client?.files()?.listFolder(path)
                val entries = listing?.entries.orEmpty().toMutableList()
                // A null client partway through ends the loop with the pages read so far.
                while (listing != null && listing.hasMore) {
                    listing = client?.files()?.listFolderContinue(listing.cursor)
                    entries.addAll(listing?.entries.orEmpty())
                }
                // Entries of any other metadata type are skipped and add no result.
                entries.forEach { metadata ->
                    when (metadata) {
                        is FileMetadata -> {
                            val localFile = File(localFolder, metadata.name)
                            results.add(
                                withContext(Dispatchers.IO) {
                                    metadata.download(context, this@downloadFolderStructWithContent, localFile, {})
                                }
                            )
                        }
                        is FolderMetadata -> {
                            val subFolder = File(localFolder, metadata.name)
                            if (!subFolder.exists()) subFolder.mkdirs()
                            // The nested call fires progressListenerCallback for its own results
                            // with its own counts, and this level then counts them again in its
                            // own replay.
                            val subDirCopyResultList = downloadFolderStructWithContent(context, metadata.pathLower, subFolder, progressListenerCallback)
                            results.addAll(subDirCopyResultList)
                        }
                        else -> Unit
                    }
                }
            }
            else -> results.add(ErrorResult(RuntimeException("Unknown metadata type")))
        }
    } catch (ex: DbxException) {
        Log.e("DownloadFolderStructWithContent", "catch DBxException: $ex")
        // Results collected before the failure are kept, and the error is added after them.
        results.add(ErrorResult(ex))
    } catch (io: IOException) {
        Log.e("DownloadFolderStructWithContent", "IOException: $io")
        results.add(ErrorResult(io))
    }

    var successCount = 0
    // The total is taken from the finished list, so it includes the results of nested folders.
    val totalCount = results.size
    var failCount = 0
    // Progress is replayed after all downloads finish, so the callback fires in one burst.
    // CopySuccess2 counts as success here. For example, with 2 CopySuccess2 and 1 ErrorResult the
    // calls are (1,0,3), (2,0,3), (2,1,3).
    results.forEach { copyResult2 ->
        when (copyResult2) {
            is CopySuccess2 -> progressListenerCallback.invoke(++successCount, failCount, totalCount)
            is ErrorResult -> progressListenerCallback.invoke(successCount, ++failCount, totalCount)
        }
    }
    return@coroutineScope results
}
