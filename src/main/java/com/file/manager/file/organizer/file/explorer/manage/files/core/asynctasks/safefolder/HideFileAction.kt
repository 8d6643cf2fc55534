/*
 * Moves one file into the hidden location. It copies the bytes to hiddenFile with progress
 * callbacks and builds a SafeFolderDataEntity that pairs the original and hidden absolute paths.
 * It then deletes the original and hands the entity to onComplete from the delete callback. Which
 * delete path runs depends on legacy storage and on whether the original is on the SD card.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.confirmFileAction
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isOnSdCard
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.AppUtils
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import app.config.MediaConfig
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.model2.FileDirItem

/**
 * Copies a single file from its original location into the hidden directory,
 * then removes the original and passes the resulting [SafeFolderDataEntity]
 * to [onComplete].
 */
class HideFileAction(
    private val manager: SafeFolderManager,
    private val hiddenFile: File,
    private val originalFile: File,
    private val name: String,
    private val progressListener: (Double, Long) -> Unit,
    private val onComplete: suspend (SafeFolderDataEntity) -> Unit
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (!coroutineScope.isActive) return

        // If hiddenFile already exists, the call ends without copying, deleting or calling
        // onComplete.
        if (hiddenFile.exists()) return

        // Copy bytes with progress reporting
        FileInputStream(originalFile).buffered().use { input ->
            FileOutputStream(hiddenFile).buffered().use { output ->
                val buffer = ByteArray(1024)
                val total = originalFile.length()
                var transferred = 0L
                var bytesRead: Int

                // Each pass reports the running byte count and the full length. For example, a
                // 2500-byte file read in 1024-byte chunks typically reports 1024, 2048 and then
                // 2500, each time with total 2500.
                while (input.read(buffer).also { bytesRead = it } > 0) {
                    output.write(buffer, 0, bytesRead)
                    transferred += bytesRead
                    progressListener.invoke(transferred.toDouble(), total)
                }
            }
        }

        val isLegacy = MediaConfig.isLegacyStorage()
        // The entity is built once, before any branch, so every delete path passes the same paths
        // and name to onComplete.
        val entity = SafeFolderDataEntity(0, originalFile.absolutePath, hiddenFile.absolutePath, name)

        val context = manager.context
        if (isLegacy) {
            if (coroutineScope.isActive) {
                AppUtils.deleteFile(arrayListOf(originalFile.absolutePath), context) {
                    onComplete(entity)
                }
            }
        } else if (context.isOnSdCard(originalFile)) {
            // On the SD card, the delete goes through confirmFileAction. onComplete is launched on
            // Dispatchers.IO from its callback, with no further isActive check.
            context.confirmFileAction(
                FileDirItem(originalFile.absolutePath, originalFile.name),
                true
            ) { success ->
                d_2.I(context).launch(Dispatchers.IO) {
                   onComplete(entity)
                }
            }
        } else if (coroutineScope.isActive) {
            AppUtils.deleteFile(arrayListOf(originalFile.absolutePath), context) {
                onComplete(entity)
            }
        }
    }
}
