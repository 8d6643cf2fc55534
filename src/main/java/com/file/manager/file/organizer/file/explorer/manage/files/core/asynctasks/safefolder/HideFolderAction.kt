/*
 * Hides a folder tree by recreating it under targetParent with the same name. Subfolders recurse
 * through nested instances, and files go one by one through manager.hideFile into the matching
 * target folder. After the walk, unless the scope was cancelled, the source folder is removed.
 * Legacy storage and non-SD paths use AppUtils.deleteFile, and SD card paths use
 * confirmFileAction.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.confirmFileAction
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isOnSdCard
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.AppUtils
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import app.config.MediaConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import app.model2.FileDirItem

/**
 * Moves an entire folder into the hidden directory (copy + delete source).
 */
class HideFolderAction(
    private val manager: SafeFolderManager,
    private val sourceFolder: File,
    private val targetParent: File,
    private val progressListener: (Double, Long) -> Unit,
    private val onComplete: suspend (SafeFolderDataEntity) -> Unit
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // There is no early isActive check. A null or empty listing skips the walk and goes
        // straight to removing the source folder.
        val entries = sourceFolder.listFiles()
        if (entries != null && entries.isNotEmpty()) {
            val targetDir = File(targetParent.absolutePath, sourceFolder.name)
            if (!targetDir.exists()) {
                // mkdir creates only the last level, so targetParent must already exist.
                targetDir.mkdir()
            }

            entries.forEach { child ->
                when {
                    child.isDirectory -> {
                        if (coroutineScope.isActive) {
                            // Subfolders run inside withContext(Dispatchers.IO), and the nested
                            // instance takes that scope so cancellation reaches it.
                            kotlinx.coroutines.withContext(Dispatchers.IO) {
                                HideFolderAction(
                                    manager = manager,
                                    sourceFolder = child,
                                    targetParent = targetDir,
                                    progressListener = progressListener,
                                    onComplete = onComplete
                                ).invoke(this)
                            }
                        }
                    }
                    child.isFile -> {
                        if (coroutineScope.isActive) {
                            // Each file gets an empty name and a no-op callback, so nothing is
                            // reported per file from this level.
                            manager.hideFile(
                                child,
                                File(targetDir, child.name),
                                "",
                                progressListener
                            ) { /* per-file callback ignored here */ }
                        }
                    }
                }
            }
        }

        if (!coroutineScope.isActive) return
        val context = manager.context
        // The source folder is kept when cancellation stopped the copy partway, so
        // children that were never moved are not removed.
        if (MediaConfig.isLegacyStorage() || !context.isOnSdCard(sourceFolder)) {
            // The callback is null, so nothing runs after the delete.
            AppUtils.deleteFile(arrayListOf(sourceFolder.absolutePath), context, null)
        } else {
            context.confirmFileAction(
                FileDirItem(sourceFolder.absolutePath, sourceFolder.name),
                true
            ) {}
        }
    }
}
