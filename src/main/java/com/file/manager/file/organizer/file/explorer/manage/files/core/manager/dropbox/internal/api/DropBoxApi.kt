/*
 * Wraps a Dropbox v2 client built from an optional credential and offers folder checks, folder
 * creation, uploads, downloads and single-item actions. Most item actions hand this instance to
 * top-level helpers and run them on the injected dispatcher, while uploadFolderList and the
 * download methods switch to Dispatchers.IO directly. uploadFolderList counts the local files
 * first, then uploads each listed item, reporting running totals through its callback after each
 * one. On a move it then deletes the local items whose uploads all succeeded. When no credential
 * is given the client stays null, and the existence checks and createFolder here then return
 * false.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import android.content.Context
import android.util.Log
import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.GetMetadataError
import com.dropbox.core.v2.files.GetMetadataErrorException
import com.dropbox.core.v2.files.LookupError
import com.dropbox.core.oauth.DbxCredential
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.CoroutineContext
import java.io.File
import app.model2.FileDirItem
import app.dropbox.result.CopyResult2
import app.dropbox.result.MetadataError as UploadFailure
import app.dropbox.result.MetadataSuccess as UploadSuccess
import app.dropbox.result.OperationResult

class DropBoxApi(
    credential: DbxCredential?,
    clientIdentifier: String,
    ioDispatcher: CoroutineContext = Dispatchers.IO
) {

    /**
     * Used by uploadFile inside uploadFolderList and by every single-item action from copyItem to
     * shareItem; defaults to Dispatchers.IO.
     */
    val dispatcher: CoroutineContext = ioDispatcher

    /**
     * Public and mutable, so it can be replaced after construction; null when no credential was
     * passed.
     */
    var client: DbxClientV2? =
        if (credential != null) DropboxHosts.client(clientIdentifier, credential) else null


    companion object {
        @JvmStatic
        @Throws(GetMetadataErrorException::class)
        fun folderExists(dropboxApiWrapper: DropBoxApi, path: String): Boolean {
            var exist = false
            try {
                // A file at the path, or a null client, also yields false here.
                exist = dropboxApiWrapper.client?.files()?.getMetadata(path) is FolderMetadata
            } catch (e: GetMetadataErrorException) {
                // Only a not-found path is treated as absent; any other metadata error is rethrown
                // to the caller.
                if (e.errorValue.isPath && e.errorValue.pathValue.isNotFound) {
                    // the path does not exist on Dropbox
                } else {
                    throw e
                }
            } catch (e: DbxException) {
                // Other Dropbox failures are only logged and leave the answer false;
                // GetMetadataErrorException is itself a DbxException, so it has to be caught first
                // above.
                Log.e("UploadDebug", "FolderExists: exception", e)
            }
            return exist
        }
    }

    fun createFolder(path: String, name: String): Boolean {

        val isCreated = try {

            // Joins path and name with File.separator; with a null client the chain yields null
            // and !! throws, which the catch turns into false, as it does any Dropbox error.
            client?.files()?.createFolderV2("$path${File.separator}$name")?.metadata!!
            true
        } catch (ex: Exception) {
            Log.e("DropboxApiWrapperLogs", "createFolder: Exception $ex")
            false
        }

        return isCreated

    }

    /**
     * True when the Dropbox folder at folderPath holds a file called name.
     */
    fun isFileIn(folderPath: String, name: String): Boolean =
        try {
            // A folder at the path, or a null client, gives false, and a missing path gives false
            // through the catch; other Dropbox errors propagate to the caller.
            client?.files()?.getMetadata("$folderPath/$name") is FileMetadata
        } catch (e: GetMetadataErrorException) {
            false
        }

    suspend fun uploadFolderList(
        isSubFolderUpload: Boolean,
        filesFolderList: ArrayList<FileDirItem>,
        targetPath: String,
        callback: (Int, Int, Int) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            var successCount = 0
            var failedCount = 0

            val localFiles = filesFolderList.map { File(it.path) }
            var totalItems = 0
            // Counts every regular file under each directory plus one for any other entry, before
            // any upload; a folder holding 3 files in a nested subfolder plus one single file
            // gives 4. A listed path that no longer exists still adds one here, though it is
            // skipped below.
            localFiles.forEach { file ->
                if (file.isDirectory) {
                    totalItems += file.walkTopDown().count { it.isFile }
                } else {
                    totalItems++
                }
            }

            // Keyed by absolute path, one entry per uploaded top-level item; only this map decides
            // which local items are deleted on a move.
            val uploadResults = mutableMapOf<String, Boolean>()

            for (file in localFiles) {
                if (!file.exists()) continue

                val uploadOperations = if (file.isDirectory) {
                    // The folder is created under targetPath before its contents are uploaded.
                    createFolder(targetPath, file.name)
                    withContext(Dispatchers.IO) {

                        // successCount and failedCount go in as Int values, so nothing done inside
                        // changes these locals; they advance only from the returned list below.
                        uploadFolder(
                            successCount,
                            failedCount,
                            totalItems,
                            this@DropBoxApi,
                            file,
                            targetPath,
                            callback = { success, failed, total ->
                                callback(success, failed, total)
                            }
                        )
                    }
                } else {

                    val result = withContext(dispatcher) {
                        uploadFile(file, targetPath)
                    }
                    listOf(result)
                }

                // Results that are neither a success nor a failure count toward neither tally.
                successCount += uploadOperations.count { it is UploadSuccess }
                failedCount += uploadOperations.count { it is UploadFailure }

                val filePath = file.absolutePath
                // all is true for an empty list, so a directory whose upload returns no results
                // counts as fully uploaded.
                uploadResults[filePath] = uploadOperations.all { it is UploadSuccess }


                // Reported once per top-level item with the running totals, while totalItems stays
                // fixed.
                callback.invoke(successCount, failedCount, totalItems)
            }


            // A move (isSubFolderUpload false) removes each local item that uploaded completely;
            // one with a failed upload stays where it was.
            if (!isSubFolderUpload) {
                for ((filePath, isSuccess) in uploadResults) {
                    if (isSuccess) {
                        // deleteRecursively removes a directory with everything in it, or a single
                        // file.
                        File(filePath).deleteRecursively()
                    } else {
                        Log.e("DropboxApiWrapperLogs", "uploadFolderList: kept $filePath, its upload failed")
                    }
                }
            }
        }
    }

    suspend fun downloadItem(context: Context, documentItem: FileMetadata): CopyResult2 =
        withContext(Dispatchers.IO) {
            // Builds a DownloadAction for this item and this wrapper and invokes it at once, on
            // Dispatchers.IO.
            DownloadAction(
                metadata = documentItem, context = context, wrapper = this@DropBoxApi
            )()
        }

    suspend fun downloadFolderContent(
        ctx: Context,
        sourcePath: String,
        absoluteLocalPath: File,
        callback: (Int, Int, Int) -> Unit
    ): Any = withContext(Dispatchers.IO) {
        // The helper's result is passed back unchanged, typed as Any.
        downloadFolderStructWithContent(
            ctx,
            sourcePath,
            absoluteLocalPath,
            callback
        )
    }


    /**
     * Returns the flow as built, without switching dispatcher here.
     */
    fun filesForFolder(folderPath: String): Flow<OperationResult> = getFilesForFolderFlow(folderPath)
    /**
     * This action and each one below pass this wrapper to a top-level helper on dispatcher and
     * return its result as Any.
     */
    suspend fun copyItem(sourcePath: String, targetPath: String): Any =
        withContext(dispatcher) {
            copyFile(this@DropBoxApi, source = sourcePath, target = targetPath)
        }

    suspend fun deleteItem(itemPath: String): Any =
        withContext(dispatcher) {
            deleteFile(dropboxApiWrapper = this@DropBoxApi, itemPath)
        }

    suspend fun currentAccount(): Any =
        withContext(dispatcher) {
            getCurrentAccount(dropboxApiWrapper = this@DropBoxApi)
        }

    suspend fun moveItem(sourcePath: String, targetPath: String): Any =
        withContext(dispatcher) {
            moveFile(this@DropBoxApi, source = sourcePath, target = targetPath)
        }

    suspend fun renameItem(path: String, newName: String): Any =
        withContext(dispatcher) {
            renameFile(this@DropBoxApi, path = path, newName = newName)
        }

    suspend fun shareItem(path: String): Any =
        withContext(dispatcher) {
            shareFile(this@DropBoxApi, path = path)
        }
}
