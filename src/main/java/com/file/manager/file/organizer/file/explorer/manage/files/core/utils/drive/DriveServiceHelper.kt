package com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive

import android.accounts.Account
import android.content.Context
import android.util.Log
import android.webkit.MimeTypeMap
import auth.DriveSignInClient
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.client.http.FileContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import com.google.api.services.drive.Drive

class DriveServiceHelper(
    val driveService: Drive,
    /**
     * A single thread, so queued file copies and downloads run one at a time, in the order
     * submitted.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
) {


    // Copies the file in the background and reports the result on the main thread.
    fun copy(
        oldId: String,
        newName: String,
        parent: String,
        callBack: (com.google.api.services.drive.model.File?, Exception?) -> Unit
    ) {
        // The coroutine is not tied to a caller's scope, so it continues even if whoever asked for
        // the copy is gone.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val newFile = com.google.api.services.drive.model.File()
                newFile.name = newName
                // Drive copies into this one parent only; the source's parents are not carried
                // over.
                newFile.parents = arrayListOf(parent)
                val task: com.google.api.services.drive.model.File? =
                    driveService.files().copy(oldId, newFile).execute()
                withContext(Dispatchers.Main) {
                    callBack(task, null)
                }
            } catch (e: Exception) {
                // Any failure, including network and auth errors, reaches the callback as a null
                // file plus the exception, and always on the main thread.
                withContext(Dispatchers.Main) {
                    callBack(null, e)
                }
            }
        }
    }

    /**
     * The whole export is buffered in memory before returning, so the returned stream never
     * touches the network and needs no Drive connection to read.
     */
    suspend fun exportFile(fileId: String, mimeType: String): InputStream =
        withContext(Dispatchers.IO) {
            val outputStream = ByteArrayOutputStream()
            driveService.files().export(fileId, mimeType).executeMediaAndDownloadTo(outputStream)
            ByteArrayInputStream(outputStream.toByteArray())
        }

    fun exportFile(
        fileId: String, mimeType: String, callback: (InputStream) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val inputStream = try {
                withContext(Dispatchers.IO) {
                    val outputStream = ByteArrayOutputStream()
                    driveService.files().export(fileId, mimeType).executeMediaAndDownloadTo(outputStream)
                    ByteArrayInputStream(outputStream.toByteArray())
                }
            } catch (e: Exception) {
                Log.e("DriveServiceHelper", "Export of $fileId failed", e)
                return@launch
            }
            // Unlike copy, this callback runs on an IO thread, not the main thread. An export
            // failure is logged and never reaches the callback.
            callback(inputStream)
        }
    }

    fun copy(oldPath: String, name: String, folderId: String,callback: suspend (String, DriveFileUploadStatus) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch(block = CopyFileTask(name,folderId,this,oldPath,callback))

    }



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
                    Tasks.call(
                        executor, DriveFolderCallable(this,item.id,newDestinationFolderId)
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



    /**
     * Deletes the Drive file or folder with this id (a folder with everything in it).
     */
    fun downloadFile(fileId: String): Task<Void?> {
        // Runs on the same single-thread executor as folder copies, so it waits behind any queued
        // copies.
        return Tasks.call(executor, FileDownloadTask(this, fileId, 0))
    }

    suspend fun exportFile(originFileId: String): InputStream {
        return withContext(context = Dispatchers.IO, block = ExportFileTask(this, originFileId, "application/pdf"))
    }

    /**
     * Opens the content of a (non Google Docs) file for reading.
     */
    fun openFileUsingId(fileId: String): Task<InputStream> =
        Tasks.call(executor) { driveService.files().get(fileId).executeMediaAsInputStream() }

    /**
     * The link that opens the file in Drive's web view.
     */
    fun getFileLink(fileId: String): String? =
        driveService.files().get(fileId).setFields("id, webViewLink").execute().webViewLink

    /**
     * Creates a folder named folderName inside parentId and returns it.
     */
    fun createFolder(folderName: String, parentId: String): File {
        val folder = File().apply {
            name = folderName
            mimeType = FOLDER_MIME_TYPE
            parents = listOf(parentId)
        }
        return driveService.files().create(folder).setFields(FILE_FIELDS).execute()
    }

    /**
     * Copies the file (a folder with its whole tree) into folderId, or moves it there when isCopy
     * is false; gives the file at its new place, or null when Drive refused.
     */
    fun copyFile(file: File, folderId: String, isCopy: Boolean): File? {
        return try {
            if (!isCopy) {
                val oldParents = driveService.files().get(file.id).setFields("id, parents").execute().parents
                driveService.files().update(file.id, File())
                    .setAddParents(folderId)
                    .setRemoveParents(oldParents?.joinToString(","))
                    .setFields(FILE_FIELDS)
                    .execute()
            } else if (file.mimeType == FOLDER_MIME_TYPE) {
                if (copyFolderTree(file.id, folderId)) getOrCreateFolder(folderId, file.name) else null
            } else {
                val copy = File().apply {
                    name = file.name
                    parents = listOf(folderId)
                }
                driveService.files().copy(file.id, copy).setFields(FILE_FIELDS).execute()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Uploads the local file into folderId, keeping its name.
     */
    fun uploadFile(parentId: String?, localFile: java.io.File): Task<File> =
        Tasks.call(executor) { uploadFile(localFile, parentId ?: "root") }

    fun uploadFile(localFile: java.io.File, folderId: String): File {
        val metadata = File().apply {
            name = localFile.name
            parents = listOf(folderId)
        }
        val content = FileContent(mimeTypeOf(localFile), localFile)
        return driveService.files().create(metadata, content).setFields(FILE_FIELDS).execute()
    }

    /**
     * Renames the file: newFile holds only the new name.
     */
    fun renameFile(fileId: String, newFile: File): Task<File> =
        Tasks.call(executor) { DownloadFileTask(this, fileId, newFile).call() as File }

    companion object {
        const val FOLDER_MIME_TYPE = "application/vnd.google-apps.folder"
        private const val FILE_FIELDS = "id, name, modifiedTime, mimeType, size, parents, webViewLink, fileExtension"

        /**
         * Where the Drive client sends its requests: Drive's own root URL unless a run or test
         * points it at a server on this machine ("drive.root_url", e.g. "http://localhost:8080/").
         */
        @JvmStatic
        var rootUrl: String = System.getProperty("drive.root_url") ?: Drive.DEFAULT_ROOT_URL

        /**
         * The one place the Drive client is built: for the signed-in account's email, asking for
         * full Drive and per-file Drive access.
         */
        @JvmStatic
        fun create(context: Context, email: String?): DriveServiceHelper {
            val credential = DriveSignInClient.accountCredential(
                context,
                listOf(DriveScopes.DRIVE, DriveScopes.DRIVE_FILE)
            )
            credential.selectedAccount = email?.let { Account(it, "com.google") }
            val drive = Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setRootUrl(rootUrl)
                .setApplicationName(context.getString(R.string.file_manager_pro))
                .build()
            return DriveServiceHelper(drive)
        }

        private fun mimeTypeOf(file: java.io.File): String =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                ?: "application/octet-stream"
    }
}
