package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.scanPaths
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive

/**
 * Restores a folder from the hidden directory back to its original location
 * (copy + delete source) then scans the destination.
 */
class RecoverFolderAction(
    private val entity: SafeFolderDataEntity,
    private val manager: SafeFolderManager,
    private val progressListener: (Double, Long) -> Unit,
    private val onComplete: suspend (SafeFolderDataEntity) -> Unit
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (!coroutineScope.isActive) return

        val hiddenDir = File(entity.newPath)
        val originalDir = File(entity.oldPath)

        // mkdir creates only the last path element, so it fails if the parent is missing.
        if (!originalDir.exists()) {
            originalDir.mkdir()
        }

        kotlinx.coroutines.withContext(Dispatchers.IO) {
            // CopyFolderAction nests the hidden folder's name under originalDir, so the restored
            // content sits one level below oldPath.
            CopyFolderAction(
                manager = manager,
                sourceDir = hiddenDir,
                targetParent = originalDir,
                progressListener = progressListener
            ).invoke(this)
        }

        // The directory delete succeeds only if the nested copy emptied it.
        hiddenDir.delete()
        manager.context.applicationContext.scanPaths(
            arrayListOf(originalDir.absolutePath),
            null
        )

        onComplete(entity)
    }
}
