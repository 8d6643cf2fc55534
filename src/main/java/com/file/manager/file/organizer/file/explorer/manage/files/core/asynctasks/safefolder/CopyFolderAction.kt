/*
 * Moves a directory tree under targetParent, keeping the source folder's name. Subfolders go to
 * nested instances, and each file is copied with manager.copyFile, deleted from the source, and
 * then its target folder is scanned. Cancellation is checked before each step. The source folder
 * is deleted last, which only succeeds once it is empty.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.scanPaths
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive

/**
 * Moves a folder's contents into a folder of the same name under [targetParent]
 * (copy + delete source), scanning the target after each copied file.
 */
class CopyFolderAction(
    private val manager: SafeFolderManager,
    private val sourceDir: File,
    private val targetParent: File,
    private val progressListener: (Double, Long) -> Unit
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (!coroutineScope.isActive) return

        val entries = sourceDir.listFiles()
        // A null listing (not a directory, or unreadable) or an empty one skips creating the
        // target and only tries to delete the source.
        if (entries == null || entries.isEmpty()) {
            sourceDir.delete()
            return
        }

        val targetDir = File(targetParent.absolutePath, sourceDir.name)
        if (!targetDir.exists()) {
            targetDir.mkdir()
        }

        entries.forEach { entry ->
            when {
                entry.isDirectory -> {
                    if (coroutineScope.isActive) {
                        // The nested instance runs with the withContext scope, which is a child of
                        // the caller's, so cancellation reaches it too.
                        kotlinx.coroutines.withContext(Dispatchers.IO) {
                            CopyFolderAction(
                                manager = manager,
                                sourceDir = entry,
                                targetParent = targetDir,
                                progressListener = progressListener
                            ).invoke(this)
                        }
                    }
                }
                entry.isFile -> {
                    if (coroutineScope.isActive) {
                        manager.copyFile(entry, File(targetDir, entry.name), progressListener)
                        entry.delete()
                        // The whole target folder path is scanned again after every file.
                        manager.context.applicationContext.scanPaths(
                            arrayListOf(targetDir.absolutePath),
                            null
                        )
                    }
                }
            }
        }

        sourceDir.delete()
    }
}
