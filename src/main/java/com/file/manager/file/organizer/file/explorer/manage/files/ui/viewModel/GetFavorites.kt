package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import app.data.dao.FavoriteQueryTask
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.DataSourceRepository
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.FavoriteEntity

/**
 * Observes the favorites table through a Room flow, newest id first, and writes every emitted list
 * into viewModel.favorites.
 */
suspend fun getFavorites(viewModel: FileViewModel) {
    val dataSourceRepo = viewModel.localDataSource as DataSourceRepository
    val storageRoom = dataSourceRepo.storageRepository

    // The query takes no bind arguments, hence the count of 0.
    val query: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM favorites ORDER BY id DESC", 0)
    // Room re-runs the query whenever the favorites table is invalidated. collect therefore keeps
    // this call suspended until its coroutine is cancelled.
    CoroutinesRoom.createFlow(
        storageRoom.database,
        false,
        arrayOf("favorites"),
        FavoriteQueryTask(storageRoom, query, 1)
    ).collect {
        @Suppress("UNCHECKED_CAST")
        viewModel.favorites.value = it as List<FavoriteEntity>
    }
}
