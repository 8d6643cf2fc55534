package com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive

import async.AsyncUtils
import callables.FileDownloadTask
import callables.FolderCopyTask
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import dispatchers.CoroutineDispatchers
import execution.ErrorReporter
import futures.FileFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DriveServiceHelper(mDriveService: Drive) {


    fun copy(oldPath: String, name: String, folderId: String,callback: suspend (String, DriveFileUploadStatus) -> Unit) {

        AsyncUtils.launch(AsyncUtils.createScope(CoroutineDispatchers.io), block = CopyFileTask(name,folderId,this,oldPath,callback))

    }
    /**
     * A single thread, so queued file copies and downloads run one at a time, in the order
     * submitted.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()



    /**
     * Recreates the origin folder by name under the destination; files are queued for copying
     * rather than copied here.
     */
    fun copyFolderTree(originFolderId: String, destinationFolderId: String): Boolean {
        return try {
            // 1. Ambil folder asal
            val originFolder = driveService.files().get(originFolderId).execute()
            val originFolderName = originFolder.name

            // 2. Buat folder baru di tujuan
            val newDestinationFolder = getOrCreateFolder(destinationFolderId, originFolderName)
            val newDestinationFolderId = newDestinationFolder.id

            // 3. Ambil semua item dalam folder asal
            val items = listFiles(originFolderId)

            // A null listing is treated as an empty folder, so nothing is copied and the call
            // still returns true.
            items?.forEach { item ->
                if (item.mimeType == "application/vnd.google-apps.folder") {
                    // Rekursif untuk subfolder; folder tujuannya dibuat oleh pemanggilan rekursif itu sendiri
                    copyFolderTree(item.id, newDestinationFolderId)
                } else {
                    // Copy file (non-folder)
                    ErrorReporter.call(
                        task =FolderCopyTask(this,item.id,newDestinationFolderId), executor = executor
                    )

                }
            }

            // True only means the walk finished; queued file copies may still be running on the
            // executor.
            true
        } catch (e: Exception) {

            // Any Drive or network failure stops the walk partway; items copied before it stay in
            // place.
            false
        }
    }

    // Fungsi utilitas: Buat folder atau ambil jika sudah ada
    fun getOrCreateFolder(parentId: String, folderName: String): File {
        // Cek apakah folder sudah ada
        // Backslash dan tanda kutip di nama di-escape agar query tetap valid
        val escapedFolderName = folderName.replace("\\", "\\\\").replace("'", "\\'")
        // If a folder with this name already exists under the parent, it is reused, so copying
        // twice merges into the same folder.
        val existingFolders = driveService.files().list()
            .setQ("mimeType='application/vnd.google-apps.folder' and name = '$escapedFolderName' and trashed = false and '$parentId' in parents")
            .execute().files

        if (existingFolders.isNotEmpty()) {
            // When several folders share the name, the first one returned is used.
            return existingFolders[0]
        }

        // Buat folder baru
        val newFolder = File().apply {
            name = folderName
            mimeType = "application/vnd.google-apps.folder"
            parents = listOf(parentId)
        }
        // The folder is created with the original unescaped name; escaping only applies inside the
        // query.
        return driveService.files().create(newFolder).execute()
    }

    // Fungsi utilitas: Ambil daftar item di folder
    fun listFiles(folderId: String): List<File>? {
        return driveService.files().list()
            .setQ("'$folderId' in parents and trashed = false")
            .setFields("files(id,name,modifiedTime,mimeType,size,fileExtension)")
            .execute().files
    }

    /**
     * Unlike copyFolderTree, this copies the contents straight into the destination without
     * creating a folder for the origin, and copies files synchronously.
     */
    fun copyFolderContents(originFolderId: String, destinationFolderId: String): Boolean {
        return try {
            // Ambil semua file & folder di folder asal
            val items = listFiles(originFolderId)

            items?.forEach { item ->
                if (item.mimeType == "application/vnd.google-apps.folder") {
                    // Rekursif untuk subfolder
                    val newFolderId = getOrCreateFolder(destinationFolderId, item.name).id
                    copyFolderContents(item.id, newFolderId)
                } else {
                    // Copy file (non-folder)
                    val copiedFile = File().apply {
                        name = item.name
                        parents = listOf(destinationFolderId)
                    }
                    // Each run creates a new copy of every file, so repeating it duplicates files
                    // even though folders are reused.
                    driveService.files().copy(item.id, copiedFile).execute()
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }



    fun downloadFile(fileId: String): FileFuture {
        // Runs on the same single-thread executor as folder copies, so it waits behind any queued
        // copies.
        return ErrorReporter.call(FileDownloadTask(this, fileId, 0), executor)
    }

    val driveService = mDriveService

    suspend fun exportFile(originFileId: String): Data {
        return AsyncUtils.withContext(context = CoroutineDispatchers.io, block = ExportFileTask(this, originFileId, "application/pdf"))
    }

}
