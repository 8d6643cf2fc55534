/*
 * Keeps favorite file paths through StorageRepository, which every method reaches via the dao
 * getter. addOrRemoveFavorite toggles a batch of paths, getFavoritePaths returns the stored paths,
 * and removeFavorites hands paths to replaceAll in batches of at most 500.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.repository

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.FavoriteEntity
import app.data.dao.StorageRepository
import repository.LocalDataSource

class DataSourceRepository(val storageRepository: StorageRepository) : LocalDataSource {
    private val dao get() = storageRepository

    override suspend fun addOrRemoveFavorite(favoritesList: List<String>) {
        val fullPaths = dao.getFavoriteByPath(favoritesList)
        val entitiesFullPath = fullPaths.map { it.fullPath }
        // The sizes match only when every given path is already stored, and then the whole stored
        // batch goes to replaceAll. Otherwise only the missing paths are inserted and the stored
        // ones stay. Example: given [a, b] with only a stored, the sizes 1 and 2 differ, so b is
        // inserted and a is kept.
        if (fullPaths.size != favoritesList.size) {
            favoritesList.forEach {
                if (!entitiesFullPath.contains(it)) {    // add
                    val fileDto = FavoriteEntity(
                        fullPath = it,
                        filename = com.bumptech.glide.c_2.G(it),
                        parentPath = com.bumptech.glide.c_2.N(it)
                    )
                    dao.insert(fileDto)
                }
            }
        } else {
            // Delete in chunks of at most ROOM_IN_CLAUSE_LIMIT paths per query.
            if (entitiesFullPath.size <= ROOM_IN_CLAUSE_LIMIT) {
                dao.replaceAll(entitiesFullPath)    // delete
            } else {
                entitiesFullPath.chunked(ROOM_IN_CLAUSE_LIMIT).forEach { chunk ->
                    dao.replaceAll(chunk)
                }
            }
        }
    }

    private companion object {
        const val ROOM_IN_CLAUSE_LIMIT = 500
    }

    override suspend fun getFavoritePaths(): List<String> {
        val favorites = dao.getAllFavoritesPath()
        return favorites
    }

    override suspend fun removeFavorites(files: List<String>) {
        if (files.size <= ROOM_IN_CLAUSE_LIMIT) {
            dao.replaceAll(files)
        } else {
            files.chunked(ROOM_IN_CLAUSE_LIMIT).forEach { chunk -> dao.replaceAll(chunk) }
        }
    }
}
