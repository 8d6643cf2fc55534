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

        // mkdirs also creates a missing parent chain.
        if (!originalDir.exists()) {
            originalDir.mkdirs()
        }

        kotlinx.coroutines.withContext(Dispatchers.IO) {
            // Each child of the hidden folder is moved straight into originalDir, so the restored
            // content sits at oldPath itself.
            hiddenDir.listFiles()?.forEach { child ->
                if (child.isDirectory) {
                    CopyFolderAction(
                        manager = manager,
                        sourceDir = child,
                        targetParent = originalDir,
                        progressListener = progressListener
                    ).invoke(this)
                } else if (child.isFile && isActive) {
                    manager.copyFile(child, File(originalDir, child.name), progressListener)
                    child.delete()
                }
            }
        }

        // The directory delete succeeds only if the copy emptied it.
        hiddenDir.delete()
        manager.context.applicationContext.scanPaths(
            arrayListOf(originalDir.absolutePath),
            null
        )

        onComplete(entity)
    }
}
