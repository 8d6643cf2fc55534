/*
 * Backs the trash use case with Room. Reads come back as a flow that re-queries trash_data on each
 * change. Writes run through CoroutinesRoom.execute inside a transaction. Batch insert and delete
 * share one task class told apart by its last argument: 0 from insertMultipleEntity, 1 from
 * deleteMultipleEntities. The row count reuses the query task class with selector 1.
 */
package repository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.TrashBatchTask
import app.data.dao.TrashDao
import app.data.dao.TrashQueryTask
import app.tasks.BackgroundTask
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity
import kotlinx.coroutines.flow.Flow

/**
 * The trash table: files moved to the trash folder, with the path to restore them to.
 */
class TrashRepository(private val trashDao: TrashDao): TrashUseCase {

    @Suppress("UNCHECKED_CAST")
    override fun getTrashFlow(): Flow<List<TrashEntity>> {
        // Newest first; the flow re-runs whenever trash_data changes.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM trash_data ORDER BY id DESC", 0)
        // A new query and flow are built on each call, so each caller observes its own flow.
        return CoroutinesRoom.createFlow(
            trashDao.database, false, arrayOf("trash_data"), TrashQueryTask(trashDao, query, 0)
        ) as Flow<List<TrashEntity>>
    }

    override suspend fun insertMultipleEntity(list: List<TrashEntity>) {
        CoroutinesRoom.execute(trashDao.database, true, TrashBatchTask(trashDao, list, 0))
    }

    override suspend fun deleteMultipleEntities(list: List<TrashEntity>) {
        CoroutinesRoom.execute(trashDao.database, true, TrashBatchTask(trashDao, list, 1))
    }

    override suspend fun deleteByPath(path: String) {
        // Deletion by path goes through BackgroundTask with selector 6, not the batch task.
        CoroutinesRoom.execute(trashDao.database, true, BackgroundTask(6, trashDao, path))
    }

    override suspend fun checkTrashEmpty(): Int? {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM trash_data", 0)
        // The result is a row count, so callers test for 0; casting to Int? lets a null result
        // through instead of throwing.
        return CoroutinesRoom.execute(trashDao.database, false, TrashQueryTask(trashDao, query, 1)) as Int?
    }
}
