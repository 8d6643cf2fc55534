/*
 * Gives suspend access to the favorites table through Room. Reads build a RoomSQLiteQuery and pass
 * it, with a FavoriteQueryTask, to CoroutinesRoom.execute with the transaction flag off. Writes
 * either go through CoroutinesRoom.execute with the flag on or run inside
 * database.withTransaction. The insert and delete adapters are created once, with this repository
 * and the database, when the repository is constructed.
 */
package app.data.dao

import adapters.EntityInsertAdapter
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.tasks.BackgroundTask
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.FavoriteEntity
import statements.DeleteAdapter
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The favorites table.
 */
class StorageRepository(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertAdapter = EntityInsertAdapter(this, database, 7)
    @JvmField
    val deleteAdapter = DeleteAdapter(this, database, 1)

    /**
     * Removes the favorites with the given paths.
     */
    suspend fun replaceAll(paths: List<String>) {
        // withTransaction runs the BackgroundTask as one transaction, so if it throws, Room rolls
        // back everything it wrote.
        database.withTransaction {
            BackgroundTask(3, this, paths).call()
        }
    }

    suspend fun insert(favorite: FavoriteEntity) {
        // The true argument asks CoroutinesRoom to wrap the task in a transaction.
        CoroutinesRoom.execute(database, true, BackgroundTask(1, this, favorite))
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getFavoriteByPath(paths: List<String>): List<FavoriteEntity> {
        val sql = StringBuilder("SELECT * FROM favorites WHERE full_path IN (")
        // Adds one "?" placeholder per path; three paths give "IN (?,?,?)".
        paths.indices.joinTo(sql, ",") { "?" }
        sql.append(")")
        // The argument count equals paths.size, so every placeholder has a binding slot.
        val query = RoomSQLiteQuery.acquire(sql.toString(), paths.size)
        // SQLite bind indices start at 1, hence index + 1.
        paths.forEachIndexed { index, path -> query.bindString(index + 1, path) }
        // The false flag runs the read without a transaction; the result comes back untyped, hence
        // the unchecked cast.
        return CoroutinesRoom.execute(database, false, FavoriteQueryTask(this, query, 0)) as List<FavoriteEntity>
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun getAllFavoritesPath(): List<String> {
        val query = RoomSQLiteQuery.acquire("SELECT full_path FROM favorites", 0)
        return CoroutinesRoom.execute(database, false, FavoriteQueryTask(this, query, 2)) as List<String>
    }

    /**
     * Moves a favorite to the new path of its file (after a rename or move).
     */
    suspend fun updateFavoriteFile(oldPath: String, newPath: String) {
        // Inside the transaction, QueryInvoker gets the raw continuation: if it returns
        // COROUTINE_SUSPENDED the caller suspends until resumed, otherwise its value is returned
        // at once.
        database.withTransaction {
            suspendCoroutineUninterceptedOrReturn<Any?> {
                QueryInvoker(this@StorageRepository, oldPath, newPath).invoke(it)
            }
        }
    }

}
