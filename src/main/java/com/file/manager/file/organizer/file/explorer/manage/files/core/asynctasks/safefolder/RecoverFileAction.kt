package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder

import android.media.MediaScannerConnection
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Restores a single hidden file back to its original path (copy + delete from
 * the hidden directory) and triggers a media scan.
 */
class RecoverFileAction(
    private val entity: SafeFolderDataEntity,
    private val manager: SafeFolderManager,
    private val progressListener: (Double, Long) -> Unit,
    private val onComplete: suspend (SafeFolderDataEntity) -> Unit
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (!coroutineScope.isActive) return

        val hiddenFile = File(entity.newPath)
        val originalFile = File(entity.oldPath)
        var actualDest = originalFile

        // Avoid collisions: rename if the original path is already taken
        if (originalFile.exists()) {
            // When the original path is taken, a millisecond timestamp is added before the
            // extension, giving e.g. "photo_1700000000000.jpg".
            val ext = originalFile.extension
            actualDest = File(
                "${com.bumptech.glide.c_2.q0(entity.oldPath)}" +
                    "_${System.currentTimeMillis()}.$ext"
            )
        }

        // Ensure parent directories exist
        actualDest.parentFile?.let { parent ->
            if (!parent.exists()) parent.mkdirs()
        }

        // The hidden copy is deleted right after copyFile returns, and the copy result is not
        // checked first.
        manager.copyFile(hiddenFile, actualDest, progressListener)
        hiddenFile.delete()
        MediaScannerConnection.scanFile(
            manager.context,
            arrayOf(actualDest.absolutePath),
            null
        ) { _, _ -> }

        // onComplete runs without waiting for the media scan, whose callback is empty.
        onComplete(entity)
    }
}
