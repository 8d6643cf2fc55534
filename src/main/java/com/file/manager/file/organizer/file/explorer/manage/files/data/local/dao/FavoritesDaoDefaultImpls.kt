/*
 * Moves a favorite from one path to another. It looks up the row whose full_path matches the old
 * path and returns if there is none. Otherwise it runs a write task keyed by the old path, then a
 * write task carrying a new entity built from the new path.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.local.dao

import android.os.CancellationSignal
import android.util.Log
import androidx.room.CoroutinesRoom
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.FavoriteEntity
import app.tasks.BackgroundTask
import androidx.room.RoomSQLiteQuery
import app.data.dao.FavoriteQueryTask
import app.data.dao.StorageRepository

object FavoritesDaoDefaultImpls {
    @JvmStatic
    suspend fun updateFavorite(dao: StorageRepository, oldPath: String, newPath: String) {
        val q = RoomSQLiteQuery.acquire(
            "SELECT * FROM favorites WHERE full_path = ?", 1
        )

        // Bind indexes start at 1, matching the one placeholder declared in acquire.
        q.bindString(1, oldPath)
        // This is a read, so inTransaction is false. A null result means no favorite matched
        // oldPath, and the method returns without writing anything.
        val doesOldPathExist = CoroutinesRoom.execute(dao.database, false, CancellationSignal(), FavoriteQueryTask(dao, q, 3)) as FavoriteEntity?

        if (doesOldPathExist == null) return

        Log.i("FavoritesDaoLogs", "updateFavorite: oldPath exist")

        CoroutinesRoom.execute(dao.database, true, BackgroundTask(2,dao, oldPath))

        // Only fullPath, filename and parentPath are set, all derived from newPath; any other
        // FavoriteEntity fields keep their defaults.
        val newFavorite = FavoriteEntity(
            fullPath = newPath,
            filename = c_2.G(newPath),
            parentPath = c_2.N(newPath)

        )

        CoroutinesRoom.execute(dao.database, true, BackgroundTask(1,dao, newFavorite))

    }
}
