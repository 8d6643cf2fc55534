/*
 * Declares how the safe folder's records are stored and removed, singly, in batches or by path,
 * and how many remain. Every call blocks its thread until done.
 */
package app.data.dao

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity

/**
 * The safe folder table: files moved into the locked folder, with their old and new paths. Calls
 * run on the caller's thread, which must not be the main thread.
 */
interface ConfigDataSource {
    fun insertSafeFolderData(list: List<SafeFolderDataEntity>)

    fun deleteSafeFolderItems(list: List<SafeFolderDataEntity>)

    fun deleteSafeFolderEntity(entity: SafeFolderDataEntity)

    fun deleteSafeFolderPath(path: String)

    fun deleteAll()

    fun getNumberOfItems(): Int
}
