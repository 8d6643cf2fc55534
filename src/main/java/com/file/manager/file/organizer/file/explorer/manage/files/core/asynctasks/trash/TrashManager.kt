/*
 * Moves files and folders into a trash folder under the app's external files folder and restores
 * them. It copies bytes with progress callbacks and then deletes the source. trashData is the
 * entry point: it picks a free name in the trash, then sends a file to trashFile or a folder to
 * trashFolder, which walks the tree and calls trashFile for each file. Each TrashEntity records
 * the original path and the trash path, and recoverFile, recoverFolder and recoverData read those
 * two paths back. Most work runs on Dispatchers.IO, and the recursive steps check isActive, so
 * cancellation stops between items.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash

import android.media.MediaScannerConnection
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.deleteFileDirItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isOnSdCard
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.rescanPaths
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.AppUtils
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import app.config.MediaConfig
import app.model2.FileDirItem
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isRestrictedPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.moveItemWithCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.resolveDocumentFile
import app.model2.FileDirItem as FileItem

class TrashManager(val context: FragmentActivity) {

    /**
     * Copies oldFile into newFile, then deletes oldFile. onTrashTargetDecision is called only from
     * the delete callback, with an entity of id 0 whose fourth argument is title. trashData fills
     * title with a type label, and trashFolder leaves it empty.
     */
    suspend fun trashFile(
        oldFile: File,
        newFile: File,
        title: String,
        onCopyProgress: (copiedBytes: Double, totalBytes: Long) -> Unit,
        onTrashTargetDecision: suspend (TrashEntity) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            // If the scope is already cancelled, this returns before any copy, so neither file is
            // touched and nothing is reported.
            if (!isActive) return@withContext
            // An existing newFile is never overwritten. The else branch only logs, so the original
            // stays and no entity is reported; trashData avoids this by adding a timestamp to
            // names that clash.
            if (!newFile.exists()) {
                // Copy the original file into the trash
                BufferedInputStream(FileInputStream(oldFile)).use { inputStream ->
                    BufferedOutputStream(FileOutputStream(newFile)).use { outputStream ->
                        val data = ByteArray(1024)
                        val fileSize = oldFile.length()
                        var totalWritten: Long = 0
                        var count: Int
                        while (inputStream.read(data).also { count = it } > 0) {
                            outputStream.write(data, 0, count)
                            totalWritten += count
                            // Progress adds up: for a 2500-byte file read in full 1024-byte
                            // chunks, the callback sees 1024, 2048 and 2500, each against the
                            // total of 2500 taken before the loop.
                            onCopyProgress(totalWritten.toDouble(), fileSize)
                        }
                    }
                }
                // Remove the original, through the SD card path when needed
                if (!MediaConfig.isScopedStorage() && isOnSdCard(context, oldFile)) {
                    // The entity is reported from a new IO coroutine launched inside the delete
                    // callback, so it can arrive after trashFile has returned.
                    deleteFileDirItem(context, FileDirItem(oldFile.absolutePath, oldFile.name), true) {
                        com.bumptech.glide.d_2.I(context).launch(Dispatchers.IO) {
                            onTrashTargetDecision(TrashEntity(0, oldFile.absolutePath, newFile.absolutePath, title))
                        }
                    }
                } else {
                    // If cancellation comes after the copy, the delete is skipped on this branch,
                    // and both the original and the trash copy remain.
                    if (isActive) {
                        val arrayList = arrayListOf<String>()
                        arrayList.add(oldFile.absolutePath)
                        AppUtils.deleteFile(arrayList, context) {
                            onTrashTargetDecision(TrashEntity(0, oldFile.absolutePath, newFile.absolutePath, title))
                        }
                    }
                }
            } else {
                Log.d("TAG", "trashFile: exist")
            }
        }
    }

    /**
     * Restores one file: it copies newPath back to oldPath, deletes the trash copy, asks the media
     * scanner to index the result and reports the same entity it was given.
     */
    suspend fun recoverFile(
        trashItem: TrashEntity,
        onCopyProgress: (copiedBytes: Double, totalBytes: Long) -> Unit,
        onRecoverTargetDecision: suspend (TrashEntity) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val dataSource = File(trashItem.newPath)  // trash backup
            var target = File(trashItem.oldPath)        // original location

            // An occupied original path is not overwritten. The target name is rebuilt from c_2.q0
            // of oldPath, plus an underscore, the current millis and the old extension.
            if (target.exists()) {
                val ext = target.extension
                val timeStamp = System.currentTimeMillis()
                target = File(com.bumptech.glide.c_2.q0(trashItem.oldPath) + "_$timeStamp.$ext")
            }

            // Parent folders removed since the file was trashed are recreated, so that
            // FileOutputStream can open the target.
            target.parentFile?.let { if (!it.exists()) it.mkdirs() }

            copyFileWithProgress(dataSource, target, onCopyProgress)

            // The trash copy is deleted only after the copy returns; an exception thrown by the
            // copy leaves it in place.
            dataSource.delete()  // delete from trash

            // The scan callback is empty, so the scan is not awaited before the entity is
            // reported.
            MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), null) { _, _ -> }

            onRecoverTargetDecision(trashItem)
        }
    }

    private fun trashDataSink(trashItem: TrashEntity) {}

    /**
     * Returns a plain function that, each time it is invoked, launches a new IO coroutine
     * reporting trashItem. A non-suspending callback can use it to report the entity.
     */
    private fun launchRecovered(
        trashItem: TrashEntity,
        onRecoverTargetDecision: suspend (TrashEntity) -> Unit
    ): () -> Unit = {
        com.bumptech.glide.d_2.I(context).launch(Dispatchers.IO) {
            onRecoverTargetDecision(trashItem)
        }
    }

    private fun launchRecoveredCopy(
        trashItem: TrashEntity,
        onRecoverTargetDecision: suspend (TrashEntity) -> Unit
    ): () -> Unit = {
        com.bumptech.glide.d_2.I(context).launch(Dispatchers.IO) {
            onRecoverTargetDecision(trashItem)
        }
    }

    /**
     * Restores a folder by merging the children of newPath into oldPath, removing each child from
     * the trash as it goes, then rescans and reports the entity.
     */
    suspend fun recoverFolder(
        trashItem: TrashEntity,
        onCopyProgress: (copiedBytes: Double, totalBytes: Long) -> Unit,
        onRecoverTargetDecision: suspend (TrashEntity) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            if (!isActive) return@withContext

            val backupFolder = File(trashItem.newPath)   // trash copy
            val restoreFolder = File(trashItem.oldPath)  // original location

            // Create the restore target if it is missing
            if (!restoreFolder.exists()) {
                restoreFolder.mkdirs()
            }

            // Each child of backupFolder is copied straight into restoreFolder, so the contents
            // land at the original path.
            backupFolder.listFiles()?.forEach { child ->
                if (child.isDirectory) {
                    // copyFolder creates restoreFolder/<child name> itself and deletes the child
                    // from the trash once it is empty.
                    copyFolder(child, restoreFolder, onCopyProgress)
                } else if (child.isFile) {
                    // With a folder as destination, copyFileWithProgress writes to
                    // restoreFolder/<child name> and overwrites any file of that name.
                    copyFileWithProgress(child, restoreFolder, onCopyProgress)
                    child.delete()
                }
            }

            // Clean up the trash copy
            backupFolder.delete()

            // Scan the restored folder so MediaStore picks up the files
            val arrayList = arrayListOf<String>()
            arrayList.add(restoreFolder.absolutePath)
            rescanPaths(context.applicationContext, arrayList, null)

            // The entity is reported even when some child was left behind, in which case
            // File.delete could not remove backupFolder.
            onRecoverTargetDecision(trashItem)
        }
    }

    /**
     * Moves bundledMediaFolder into assetsFolder as a subfolder of the same name. It copies and
     * deletes each file, recurses into subfolders, then deletes the emptied source. Progress
     * restarts from zero for each file, against that file's own size.
     */
    private suspend fun copyFolder(
        bundledMediaFolder: File,
        assetsFolder: File,
        onCopyProgress: (copiedBytes: Double, totalBytes: Long) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            if (!isActive) return@withContext

            val arrayList = bundledMediaFolder.listFiles()
            // A null or empty listing deletes the source without creating a mirror, so empty
            // subfolders do not come back at the restore location.
            if ((arrayList == null || arrayList.isEmpty())) {
                bundledMediaFolder.delete()
                return@withContext
            }

            // Create the mirrored subfolder inside assetsFolder
            val newPath = File(assetsFolder.absolutePath, bundledMediaFolder.name)
            if (!newPath.exists()) {
                // mkdir is enough here, because assetsFolder was created by recoverFolder or by
                // the level of this recursion above.
                newPath.mkdir()
            }

            arrayList.forEach { file ->
                if (file.isDirectory) {
                    // Each item checks isActive. After cancellation the remaining items stay in
                    // the source, and the final delete of that non-empty folder fails.
                    if (isActive) {
                        copyFolder(file, newPath, onCopyProgress)
                    }
                } else if (file.isFile) {
                    if (isActive) {
                        copyFileWithProgress(file, newPath, onCopyProgress)
                        file.delete()
                        // Notify MediaScanner about the new location
                        val arrayList2 = arrayListOf<String>()
                        arrayList2.add(newPath.absolutePath)
                        // The folder is rescanned after every single file, so a folder of n files
                        // gets n scans.
                        rescanPaths(context.applicationContext, arrayList2, null)
                    }
                }
            }

            // Delete the emptied source folder
            bundledMediaFolder.delete()
        }
    }

    // Copies source into destination, or into a file of the same name when destination is a folder
    fun copyFileWithProgress(
        source: File,
        destination: File,
        onCopyProgress: (copiedBytes: Double, totalBytes: Long) -> Unit
    ) {
        // A folder destination resolves to destination/<source name>, so callers can pass either a
        // parent folder or a full path. An existing target is truncated.
        val target = if (destination.isDirectory) File(destination, source.name) else destination
        BufferedInputStream(FileInputStream(source)).use { inputStream ->
            BufferedOutputStream(FileOutputStream(target)).use { outputStream ->
                val data = ByteArray(1024)
                val fileSize = source.length()
                var totalWritten: Long = 0
                var count: Int
                while (inputStream.read(data).also { count = it } > 0) {
                    outputStream.write(data, 0, count)
                    totalWritten += count
                    // Nothing here checks cancellation, so a copy that has started runs to the end
                    // of the source unless an I/O error is thrown.
                    onCopyProgress(totalWritten.toDouble(), fileSize)
                }
            }
        }
    }

    /**
     * Copies folderHoldingMediaFiles into packagedFilesFolder/<its name>, sending files through
     * trashFile and subfolders through itself, then deletes the source folder.
     * onTrashTargetDecision is only passed down and never called, so reporting is left to the
     * caller.
     */
    suspend fun trashFolder(
        folderHoldingMediaFiles: File,
        packagedFilesFolder: File,
        onCopyProgress: (copiedBytes: Double, totalBytes: Long) -> Unit,
        onTrashTargetDecision: suspend (TrashEntity) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val arrayList = folderHoldingMediaFiles.listFiles()
            // A null or empty listing skips straight to the delete, and no subfolder is made in
            // packagedFilesFolder.
            if ((arrayList != null && arrayList.isNotEmpty())) {
                // Create a sub-folder inside packagedFilesFolder that is named after folderHoldingMediaFiles
                val newPath = File(packagedFilesFolder.absolutePath, folderHoldingMediaFiles.name)
                if (!newPath.exists()) {
                    newPath.mkdir()
                }

                // Recursively copy all files/folders into the new sub-folder
                arrayList.forEach { file ->
                    if (file.isDirectory) {
                        if (isActive) {
                            trashFolder(
                                file,
                                newPath,
                                onCopyProgress,
                                onTrashTargetDecision
                            )
                        }
                    } else if (file.isFile) {
                        if (isActive) {
                            // trashFile deletes each original file itself, and its entity goes to
                            // an empty callback, so no entries are made for single files.
                            trashFile(file, File(newPath, file.name), "", onCopyProgress) { _ -> }
                        }
                    }
                }

            }
            // The source folder is deleted whether or not it had children, but not when the copies
            // were cancelled.
            if (!isActive) return@withContext
            // The delete's completion is not awaited: the SD card branch gets an empty callback
            // and the other branch a null one.
            val k = MediaConfig.isScopedStorage()
            if (!k && isOnSdCard(context, folderHoldingMediaFiles)) {
                deleteFileDirItem(
                    context,
                    FileDirItem(folderHoldingMediaFiles.absolutePath, folderHoldingMediaFiles.name),
                    true
                ) { }
            } else {
                val arrayList2 = arrayListOf<String>()
                arrayList2.add(folderHoldingMediaFiles.absolutePath)
                AppUtils.deleteFile(arrayList2, context, null)
            }
        }
    }


    /**
     * Moves the trashed item back to file with moveItemWithCallback instead of copying, passing an
     * empty extra map and update. No progress is reported.
     */
    fun recoverData(
        entity: TrashEntity?, file: File, isForDir: Boolean, update: () -> Unit
    ) {
        // entity must be non-null; the !! throws before anything is moved.
        val trashFile = File(entity?.newPath!!)
        val extra: MutableMap<String, Any> = LinkedHashMap()
        var filesInDocument: FileItem =
            FileItem(
                file.absolutePath!!, c_2.G(file.absolutePath), isForDir)
        // For a path that isRestrictedPath flags, the destination is rebuilt from
        // resolveDocumentFile's path, name and directory flag.
        var filesObj: FileItem = if (context.isRestrictedPath(file.absolutePath)) {
            val listItem: FileItem = filesInDocument
            val filePerm =
                context.resolveDocumentFile(File(listItem.path))
            FileItem(filePerm.path, filePerm.name, filePerm.isDirectory)
        } else {
            filesInDocument
        }

        // The source item points into the trash but carries the destination's name, not a
        // timestamped trash name.
        val restoredFileObject = FileItem(
            trashFile.absolutePath,
            file.name, isForDir
        )
        context.moveItemWithCallback(restoredFileObject, filesObj, extra, update)
    }

    /**
     * Trashes a file or folder under a unique name in the trash and reports one TrashEntity
     * through data. A path that is neither a file nor a folder does nothing.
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

            var trashFile: File = File("$trashPath/${trashDir.name}")
            var copyParent: File = trash
            // trashFolder always names its copy after the source, so a clash is staged in a stamp
            // folder. For example, Photos with Trash/Photos taken and stamp 123 builds
            // Trash/123/Photos, which is then renamed to Trash/123_Photos.
            if (trashFile.exists()) {
                val stamp = System.currentTimeMillis()
                trashFile = File("$trashPath/"+stamp+"_"+trashDir.name)
                copyParent = File("$trashPath/$stamp")
                copyParent.mkdir()
            }

            // This empty block discards the reports passed down inside trashFolder; the single
            // folder entry is built below.
            val trashBlock: suspend (TrashEntity) -> Unit = {}
            withContext(Dispatchers.IO) {
                // trashFolder builds the copy as copyParent/<folder name>; a staged copy is then
                // moved to the trashFile above.
                trashFolder(
                    trashDir,
                    copyParent,
                    progress,
                    trashBlock,
                )
                if (copyParent != trash) {
                    // The staged copy is renamed within the trash, and then the emptied stamp
                    // folder is removed.
                    File(copyParent, trashDir.name).renameTo(trashFile)
                    copyParent.delete()
                }
            }

            // The entity is recorded after trashFolder returns, so it is not reported if that
            // task throws.
            val trashEntity = TrashEntity(
                oldPath = trashDir.absolutePath, newPath = trashFile.absolutePath, type = "FOLDER"
            )
            // newPath is trashFile's final name, so recovery reads back the timestamped path
            // whenever one was needed.
            data(trashEntity)
        } else if (trashDir.isFile) {
            val trDir: File? = context.getExternalFilesDir(".FileManager/Trash")
            val trashPath = trDir?.path.toString()

            val trash = File(trashPath)
            if (!trash.exists()) {
                trash.mkdir()
            }

            var trashFile: File = File(
                "$trashPath/${trashDir.name}"
            )
            // Files need no staging, because trashFile takes the full target path; a clash only
            // puts the current millis in front of the name.
            if (trashFile.exists()) {
                trashFile = File("$trashPath/" + System.currentTimeMillis() + "_" + trashDir.name)
            }

            // The first c_2 check that passes, in the order written, picks the label; a path that
            // matches none gets OTHER.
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

            // data is called only after the original is deleted, and not at all if the trash name
            // already exists.
            trashFile(
                trashDir, trashFile, fileType, onCopyProgress = progress, data
            )
        }
    }

}
