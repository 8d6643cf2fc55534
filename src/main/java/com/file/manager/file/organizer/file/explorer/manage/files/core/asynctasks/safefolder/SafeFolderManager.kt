/*
 * Moves files and folders into a private safe-folder directory and helps move them back. hideData
 * picks a destination under getSafeFolderPath, renaming it on a name clash. A folder has its
 * regular files copied into the same relative layout before the source tree is deleted, while a
 * single file is classified and passed to hideFile. Both routes stream bytes through copyFile and
 * give onComplete a SafeFolderDataEntity holding the old and new absolute paths.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder

import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.AppPreferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getSafeFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getSafeFolderPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isInSafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.recordOperation
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model2.FileDirItem
import utils.FileUtils

class SafeFolderManager (val context : FragmentActivity){

      /**
       * If the path is neither a directory nor a file, for example because it no longer exists,
       * both branches are skipped and onComplete is never called.
       */
      suspend fun hideData(path: String, onProgress: (progress: Double, estimate: Long) -> Unit,
                             onComplete: suspend (data: SafeFolderDataEntity) -> Unit) {

        val parentFile : File = File(path)
        if(parentFile.isDirectory){

            var moveToFolder : String = getSafeFolderPath(context)
            var dest = File(moveToFolder)

            if (!dest.exists()) dest.mkdir()

            var destinationFile = File(moveToFolder + "/" + parentFile.name)

            // a timestamp prefix keeps an entry already in the safe folder from being overwritten
            if (destinationFile.exists()) {
                // For example, if photo.jpg already exists, the destination becomes <safe
                // folder>/<current millis>_photo.jpg.
                moveToFolder = moveToFolder + "/" + (System.currentTimeMillis()
                    .toString() + "_" + parentFile.name)
                destinationFile = File(moveToFolder)
            }

            withContext(Dispatchers.IO) {
                destinationFile.mkdirs()
                // Only regular files are copied, each at its path relative to the source root, so
                // a/b/c.txt lands at a/b/c.txt under the destination and empty subfolders are not
                // recreated.
                parentFile.walkTopDown().filter { it.isFile }.forEach { child ->
                    val target = File(destinationFile, child.relativeTo(parentFile).path)
                    target.parentFile?.mkdirs()
                    copyFile(child, target, onProgress)
                }
                // This runs only after every copy has returned, so an exception from copyFile
                // leaves the original tree in place.
                parentFile.deleteRecursively()
            }

            val entity = SafeFolderDataEntity(0,parentFile.absolutePath,destinationFile.absolutePath,"FOLDER")

            onComplete(entity)


        }else if(parentFile.isFile) {

            var moveToFolder : String = getSafeFolderPath(context)
            var dest = File(moveToFolder)

            if (!dest.exists()) dest.mkdir()
            var destinationFile = File(moveToFolder + "/" + parentFile.name)

            if (destinationFile.exists()) {
                moveToFolder = moveToFolder + "/" + (System.currentTimeMillis()
                    .toString() + "_" + parentFile.name)
                destinationFile = File(moveToFolder)
            }

            // The checks run in order and the first match wins; a path that matches none of them
            // is OTHER.
            val type = if (AppPreferences.isImage(path)) {
                "IMAGE"
            } else if (AppPreferences.isVideo(path)) {
                "VIDEO"
            } else if (AppPreferences.isAudio(path)) {
                "AUDIO"
            } else if (AppPreferences.isDocument(path)) {
                "DOCUMENT"
            } else if (AppPreferences.isArchive(path)) {
                "ARCHIVE"
            } else if (AppPreferences.isApk(path)) {
                "APK"
            }else{
                "OTHER"
            }

            hideFile(parentFile,destinationFile,type!!,onProgress,onComplete)

        }

    }

    suspend fun hideFile(file :File,destinationFile : File,type :String,  onProgress: (progress: Double, estimate: Long) -> Unit,
                                  onComplete: suspend (data: SafeFolderDataEntity) -> Unit){

        withContext(Dispatchers.IO) {
            copyFile(file, destinationFile, onProgress)
            // The source is deleted only if the copy did not throw.
            file.delete()
            onComplete(SafeFolderDataEntity(0, file.absolutePath, destinationFile.absolutePath, type))
        }

    }

    /**
     * Copies in 1024-byte chunks, creating or truncating the destination. onProgress gets the
     * running byte count and the source length, not a fraction: a 2500-byte file read in full
     * chunks reports 1024, 2048 and 2500, each time with 2500. An empty source yields an empty
     * destination and no callback.
     */
    fun copyFile(sourceFile: File, destinationFile: File, onProgress:(progress:Double,estimate:Long)-> Unit) {
        BufferedInputStream(FileInputStream(sourceFile)).use { inputStream ->
            BufferedOutputStream(FileOutputStream(destinationFile)).use { outputStream ->
                val byteArray = ByteArray(1024)

                var progressSent = 0L

                val size = sourceFile.length()

                var len = 0
                while (inputStream.read(byteArray).also { len = it } > 0) {

                    outputStream.write(byteArray, 0, len)
                    progressSent+=len
                    onProgress(progressSent.toDouble(), size)

                }
            }
        }
    }

    /**
     * src is the original location, replaced by the getSafeFile result when that path lies inside
     * the safe folder. dst is at safeData.newPath under the original file's name. Both go to
     * recordOperation with an empty map, and success is passed through unchanged.
     */
    fun recoverData(safeData: SafeFolderDataEntity, file: File, isDirectory: Boolean, success: () -> Unit) {

        val folder = File(safeData.newPath)

        val maps = LinkedHashMap<String, Any>()
        val src = AppPreferences.getFileName(file.absolutePath).let { name ->
            FileDirItem(file.absolutePath, name, isDirectory)
        }.let {
            if (isInSafeFolder(context, it.path)) {

                val safeFile = getSafeFile(context, File(it.path))
                FileDirItem(safeFile.path, safeFile.name, safeFile.isDirectory)

            } else it
        }

        val dst = FileDirItem(folder.absolutePath, FileUtils.getFileName(file), isDirectory )


        recordOperation(context, dst, src, maps, success)

    }

  }
