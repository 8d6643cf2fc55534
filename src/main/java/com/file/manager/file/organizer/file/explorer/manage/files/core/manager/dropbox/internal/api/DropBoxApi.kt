package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api

import android.content.Context
import android.util.Log
import com.dropbox.core.DbxException
import com.dropbox.core.v2.files.GetMetadataError
import com.dropbox.core.v2.files.GetMetadataErrorException
import com.dropbox.core.v2.files.LookupError
import com.google.android.gms.internal.ads.iq0
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.CoroutineContext
import java.io.File
import app.model2.FileDirItem
import upload.UploadFailure
import upload.UploadSuccess

/**
 * Wraps a Dropbox client for one credential; with a null credential the client is null and every
 * call through it short-circuits on the null.
 */
class DropBoxApi(
    credential: o7.b_2?,
    clientIdentifier: String,
    ioDispatcher: CoroutineContext = Dispatchers.IO
) {

    val dispatcher: CoroutineContext = ioDispatcher

    /**
     * Stays null when no credential was given, so callers must expect null-safe calls to do
     * nothing.
     */
    var client: de.c_2? =
        if (credential != null) de.c_2(iq0(clientIdentifier, 2), credential) else null


    companion object {
        @JvmStatic
        @Throws(GetMetadataErrorException::class)
        fun folderExists(dropboxApiWrapper: DropBoxApi, path: String): Boolean {
            var exist = false
            try {
                // True only when the metadata returned is a folder entry; a file at the path, or a
                // null client, yields false.
                exist = dropboxApiWrapper.client?.h?.g(path) is y7.e0_2
            } catch (e: GetMetadataErrorException) {
                // Only a path-level not-found lookup error means "no folder"; any other metadata
                // error is rethrown to the caller.
                if (e.a.a == GetMetadataError.Tag.PATH && e.a.b.a == LookupError.Tag.NOT_FOUND) {
                    // the path does not exist on Dropbox
                } else {
                    throw e
                }
            } catch (e: DbxException) {
                // Other Dropbox failures are logged and reported as false, so false does not prove
                // the folder is absent.
                Log.e("UploadDebug", "FolderExists: exception", e)
            }
            return exist
        }
    }

    fun createFolder(path: String, name: String): Boolean {

        val isCreated = try {

            // The non-null assertion turns a null client or null result into an exception, which
            // the catch reports as false.
            client?.h?.b("$path${File.separator}$name")?.b!!
            true
        } catch (ex: Exception) {
            Log.e("DropboxApiWrapperLogs", "createFolder: Exception $ex")
            false
        }

        return isCreated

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

            // Totals are counted before any upload so progress callbacks report a fixed
            // denominator; a folder counts its nested files, not itself.
            val localFiles = filesFolderList.map { File(it.path) }
            var totalItems = 0
            localFiles.forEach { file ->
                if (file.isDirectory) {
                    totalItems += file.walkTopDown().count { it.isFile }
                } else {
                    totalItems++
                }
            }

            val uploadResults = mutableMapOf<String, Boolean>()

            for (file in localFiles) {
                // Missing entries are skipped but were already counted in the total, so success
                // plus failed can end below total.
                if (!file.exists()) continue

                val uploadOperations = if (file.isDirectory) {
                    // The folder's result is ignored, so an existing or failed folder still lets
                    // its contents upload.
                    createFolder(targetPath, file.name)
                    withContext(Dispatchers.IO) {

                        // Counts are passed by value, so the nested upload reports its own
                        // progress from the current totals and this loop adds its results
                        // afterwards.
                        uploadFolder(
                            successCount,
                            failedCount,
                            totalItems,
                            this@DropBoxApi,
                            file,
                            targetPath,
                            pathSplit = null,
                            callback = { success, failed, total ->
                                callback(success, failed, total)
                            }
                        )
                    }
                } else {

                    val result = withContext(dispatcher) {
                        uploadFile(this@DropBoxApi, file, targetPath)
                    }
                    listOf(result)
                }

                successCount += uploadOperations.count { it is UploadSuccess }
                failedCount += uploadOperations.count { it is UploadFailure }

                val filePath = file.absolutePath
                // An item counts as uploaded only when every operation under it succeeded; an
                // empty folder yields no operations and counts as success.
                uploadResults[filePath] = uploadOperations.all { it is UploadSuccess }


                callback.invoke(successCount, failedCount, totalItems)
            }


            if (!isSubFolderUpload) {
                for ((filePath, isSuccess) in uploadResults) {
                    if (isSuccess) {

                    } else {

                    }
                }
            }
        }
    }

    suspend fun downloadItem(context: Context, documentItem: y7.a0_2): Any =
        withContext(Dispatchers.IO) {
            com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.download(
                item = documentItem, context = context, dropboxApiWrapper = this@DropBoxApi
            )
        }

    suspend fun downloadFolderContent(
        ctx: Context,
        sourcePath: String,
        absoluteLocalPath: File,
        callback: (Int, Int, Int) -> Unit
    ): Any = withContext(Dispatchers.IO) {
        downloadContent(
            this@DropBoxApi,
            sourcePath,
            absoluteLocalPath,
            ctx,
            callback
        )
    }


    fun filesForFolder(folderPath: String): Flow<y7.a0_2> = flow {
        getFilesForFolderFlow(this@DropBoxApi, folderPath, this)
    }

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
