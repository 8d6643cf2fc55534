package repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.ConfigDataSource
import app.data.dao.SafeFolderDao
import app.data.dao.SafeFolderQueryTask
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity
import kotlinx.coroutines.flow.Flow

class SafeFolderRepository(
    val dao: ConfigDataSource
): SafeFolderUseCase {

    // Observes safe_folder_data, newest first, and re-runs when that table changes
    @get:JvmName("safeFoldersFlow")
    val safeFolders: Flow<List<SafeFolderDataEntity>>

    init {
        // Throws ClassCastException if the injected dao is not SafeFolderDao.
        val daoImpl = dao as SafeFolderDao
        // The query takes no bind arguments, hence the count of 0.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM safe_folder_data ORDER BY id DESC", 0)
        val tables = arrayOf("safe_folder_data")
        val task = SafeFolderQueryTask(daoImpl, query, 0)
        @Suppress("UNCHECKED_CAST")
        safeFolders = CoroutinesRoom.createFlow(daoImpl.database, false, tables, task) as Flow<List<SafeFolderDataEntity>>
    }

    override fun getSafeFolders(): Flow<List<SafeFolderDataEntity>> = safeFolders

    override suspend fun addSafeFolders(list: List<SafeFolderDataEntity>) = dao.insertSafeFolderData(list)

    override suspend fun deleteCategory(path: String) = dao.deleteSafeFolderPath(path)

    /** Deletes the given entries, or, when [selected] is false, every entry. */
    override suspend fun deleteCategoryItem(selected: Boolean, list: List<SafeFolderDataEntity>) {
        if (selected) dao.deleteSafeFolderItems(list) else dao.deleteAll()
    }
    }
