package com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel

import app.data.dao.FavoriteQueryTask
import com.file.manager.file.organizer.file.explorer.manage.files.data.repository.DataSourceRepository
import query.QueryStatement

/**
 * Each value collected replaces favorites. collect keeps this function suspended for as long as
 * the flow keeps emitting.
 */
suspend fun getFavorites(viewModel: FileViewModel) {
    val dataSourceRepo = viewModel.dataSource as DataSourceRepository
    val storageRoom = dataSourceRepo.storage

    // Rows come newest id first.
    val query: QueryStatement = QueryStatement.acquire(0, "SELECT * FROM favorites ORDER BY id DESC")
    androidx.room.a_2.a(
        storageRoom.database,
        arrayOf("favorites"),
        FavoriteQueryTask(storageRoom, query, 1)
    ).collect {
        viewModel.favorites.value = it
    }
}
