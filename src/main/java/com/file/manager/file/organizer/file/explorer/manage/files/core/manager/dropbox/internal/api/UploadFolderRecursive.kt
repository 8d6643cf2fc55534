/*
 * Walks a local file tree depth-first, uploading each non-directory through the api and collecting
 * every result into one list. A directory appends its name to the remote path and recurses into
 * each child on Dispatchers.IO, while a file is uploaded on the api's dispatcher. Success and
 * error counts are passed into each recursive call and updated from the child results. The
 * callback then gets the current counts with totalCount unchanged. Exceptions are logged and
 * become error results instead of propagating.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import android.util.Log
import com.dropbox.core.DbxException
import app.dropbox.result.MetadataError as FolderUploadError
import app.dropbox.result.MetadataResult as UploadResult
import app.dropbox.result.MetadataSuccess as FileUploadResult
import java.io.File
import java.io.IOException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun uploadFolder(
    fileCount: Int,
    folderCount: Int,
    totalCount: Int,
    api: DropBoxApi,
    folder: File,
    path: String,
    callback: (Int, Int, Int) -> Unit
): MutableList<UploadResult> {
    val results: MutableList<UploadResult> = mutableListOf()
    var currentFileCount = fileCount
    var currentFolderCount = folderCount
    try {
        val folderName = folder.name
        // For a directory "docs" under "/root", newPath becomes "/root/docs"; a file keeps the
        // parent path.
        val newPath = if (folder.isDirectory) "$path/$folderName" else path
        if (folder.isDirectory) {
            if (!DropBoxApi.folderExists(api, newPath) && !folder.exists()) {
                if (api.isFileIn(newPath, folderName)) {
                    currentFileCount++
                } else {
                    currentFolderCount++
                }
            }
            // listFiles returns null for an I/O error or a non-directory, and then no children are
            // visited.
            folder.listFiles()?.forEach { subFile ->
                val subResults = withContext(Dispatchers.IO) {
                    return@withContext uploadFolder(
                        currentFileCount,
                        currentFolderCount,
                        totalCount,
                        api,
                        subFile,
                        newPath,
                        callback
                    )
                }
                results.addAll(subResults)
                // Add the successes and failures reported by the sub folder
                currentFileCount += subResults.count { it is FileUploadResult }
                currentFolderCount += subResults.count { it is FolderUploadError }
            }
        } else {
            val result = withContext(api.dispatcher) {
                return@withContext api.uploadFile(folder, newPath)
            }
            if (result is FileUploadResult){
                currentFileCount++
            }else if (result is FolderUploadError){
                currentFolderCount++
            }
            results.add(result)
        }
        // Fires once per node after its subtree, so a parent reports only after all its children.
        callback(currentFileCount, currentFolderCount, totalCount)
    } catch (e: DbxException) {
        Log.e("UploadDebug", "Dropbox exception", e)
        currentFolderCount++
        results.add(FolderUploadError(e))
    } catch (e: IOException) {
        Log.e("UploadDebug", "IO exception", e)
        currentFolderCount++
        results.add(FolderUploadError(e))
    } catch (e: Exception) {
        Log.e("UploadDebug", "General exception", e)
        currentFolderCount++
        results.add(FolderUploadError(e))
    }
    return results
}
