package repository

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import kotlinx.coroutines.flow.Flow

/** The files moved into the locked safe folder. */
interface SafeFolderUseCase {
    fun getSafeFolders(): Flow<List<SafeFolderDataEntity>>

    suspend fun addSafeFolders(list: List<SafeFolderDataEntity>)

    suspend fun deleteCategory(path: String)

    suspend fun deleteCategoryItem(selected: Boolean, list: List<SafeFolderDataEntity>)
}

/** The files in the trash. */
interface TrashUseCase {
    fun getTrashFlow(): Flow<List<TrashEntity>>

    fun loadTrash(): Flow<List<TrashEntity>> = getTrashFlow()

    suspend fun insertMultipleEntity(list: List<TrashEntity>)

    suspend fun insertAll(list: List<TrashEntity>) = insertMultipleEntity(list)

    suspend fun deleteMultipleEntities(list: List<TrashEntity>)

    suspend fun deleteAll(list: List<TrashEntity>) = deleteMultipleEntities(list)

    suspend fun deleteEntity(entity: TrashEntity) = deleteMultipleEntities(listOf(entity))

    suspend fun deleteByPath(path: String)

    /** The number of entries in the trash; null when it cannot be read. */
    suspend fun checkTrashEmpty(): Int?
}
