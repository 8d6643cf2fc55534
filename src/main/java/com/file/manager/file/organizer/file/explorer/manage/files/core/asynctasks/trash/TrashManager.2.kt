package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash

import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isRestrictedPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.moveItemWithCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.resolveDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import fj.h_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.FileItem
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Moves items into the app's Trash folder and back, holding the activity for storage checks and
 * document access.
 */
class TrashManager(val context: FragmentActivity) {

    /**
     * Streams in 1 KiB chunks and reports the running byte count against the source length, e.g.
     * 3000 of 4096 bytes.
     */
    fun copyFileWithProgress(
        sourceFile: File,
        destinationFile: File,
        onProgressUpdate: (Double, Long) -> Unit
    ) {
        BufferedInputStream(FileInputStream(sourceFile)).use { inputStream ->
            BufferedOutputStream(FileOutputStream(destinationFile)).use { outputStream ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                var totalBytesRead = 0L
                val totalBytes = sourceFile.length()

                // read returns -1 at end of stream, which ends the loop; a zero-length read also
                // ends it.
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    outputStream.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead

                    // Calculate progress and invoke the progress update callback
                    val progress = totalBytesRead.toDouble()
                    // Progress is the byte count so far, not a fraction; the receiver divides by
                    // totalBytes.
                    onProgressUpdate(progress, totalBytes)
                }
            }
        }
    }

    /**
     * entity and its newPath must be non-null, or the !! throws a NullPointerException. file is
     * the destination at the old path.
     */
    fun recoverData(
        entity: TrashEntity?, file: File, isForDir: Boolean, update: () -> Unit
    ) {
        val trashFile = File(entity?.newPath!!)
        val extra: MutableMap<String, Any> = LinkedHashMap()
        var filesInDocument: FileItem =
            FileItem(
                file.absolutePath!!, c_2.G(file.absolutePath), isForDir)
        // Restricted destinations are replaced by an item resolved through resolveDocumentFile, so
        // the move targets that path and name.
        var filesObj: FileItem = if (context.isRestrictedPath(file.absolutePath)) {
            val listItem: FileItem = filesInDocument
            val filePerm =
                context.resolveDocumentFile(File(listItem.path))
            FileItem(filePerm.path, filePerm.name, filePerm.isDirectory)
        } else {
            filesInDocument
        }

        val restoredFileObject = FileItem(
            trashFile.absolutePath,
            h_2.T(file), isForDir
        )
        // The entity's trash file is moved to the destination, and update runs when
        // moveItemWithCallback reports back.
        context.moveItemWithCallback(restoredFileObject, filesObj, extra, update)
    }

    /**
     * Directories and files go to .FileManager/Trash under app external storage; any other path,
     * including a missing one, does nothing.
     */
    suspend fun trashData(
        path: String, progress: (Double, Long) -> Unit, data: suspend (TrashEntity) -> Unit
    ) {

        val trashDir = File(path)
        if (trashDir.isDirectory) {
            val trDir: File? = context.getExternalFilesDir(".FileManager/Trash")
            val trashPath = trDir?.path.toString()
            val trash = File(trashPath)
            if (!trash.exists()) {
                trash.mkdir()
            }

            // A name clash gets a millisecond-timestamp prefix, e.g. 1700000000000_Photos, so an
            // earlier trash entry is not overwritten.
            var trashFile: File? = File("$trashPath/${trashDir.name}")
            if (trashFile?.exists() == true) {
                trashFile = File("$trashPath/"+System.currentTimeMillis()+"_"+trashDir.name)
            }

            // Per-file entries inside the folder are dropped; a single FOLDER entity is reported
            // after the copy.
            val trashBlock: suspend (TrashEntity) -> Unit = {}
            withContext(Dispatchers.IO) {
                trashFolderTask(
                    manager = this@TrashManager,
                    file = trashDir,
                    trash = trashFile,
                    onProgress = progress,
                    trashDataBlocks = trashBlock,
                )
            }

            // The entity is recorded after trashFolderTask returns, so it is not reported if that
            // task throws.
            val trashEntity = TrashEntity(
                oldPath = trashDir.absolutePath, newPath = trashFile.absolutePath, type = "FOLDER"
            )
            data(trashEntity)
        } else if (trashDir.isFile) {
            val trDir: File? = context.getExternalFilesDir(".FileManager/Trash")
            val trashPath = trDir?.path.toString()

            val trash = File(trashPath)
            if (!trash.exists()) {
                trash.mkdir()
            }

            var trashFile: File? = File(
                "$trashPath/${trashDir.name}"
            )
            if (trashFile?.exists() == true) {
                trashFile = File("$trashPath/" + System.currentTimeMillis() + "_" + trashDir.name)
            }

            // Checks run in this order and the first match wins; paths matching none are stored as
            // "OTHER".
            val fileType = if (c_2.Z(path)) {
                "IMAGE"
            } else if (c_2.e0(path)) {
                "VIDEO"
            } else if (c_2.W(path)) {
                "AUDIO"
            } else if (c_2.X(path)) {
                "DOCUMENT"
            } else if (c_2.U(path)) {
                "ARCHIVE"
            } else if (c_2.T(path)) {
                "APK"
            } else {
                "OTHER"
            }

            trashFile(
                trashDir, trashFile, fileType, progress = progress, data
            )
        }
    }

    /**
     * Runs the copy on the IO dispatcher and passes progress and the resulting entity straight
     * through.
     */
    suspend fun trashFile(
        file: File,
        trash: File,
        type: String,
        progress: (Double, Long) -> Unit,
        data: suspend (TrashEntity) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            trashFileTask(
                manager = this@TrashManager,
                file = file,
                trash = trash,
                type = type,
                onProgress = { current, total ->
                    progress(current, total)
                }) { data(it) }
        }
    }


}
