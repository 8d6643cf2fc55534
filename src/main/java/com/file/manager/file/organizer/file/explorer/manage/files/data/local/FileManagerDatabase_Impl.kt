/*
 * Implements the Room database over the favorites, safe_folder_data and trash_data tables. The
 * open helper is built from the Room configuration, and onOpened then stores the opened database,
 * starts the invalidation tracker and runs the registered callbacks, in that order. Each DAO
 * accessor creates its instance once and caches it in a volatile field, locking on the database so
 * callers share that one instance. clearAllTables empties all three tables in one transaction,
 * then checkpoints the write-ahead log and vacuums.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import app.data.dao.ConfigDataSource
import app.data.dao.StorageRepository
import app.data.dao.SafeFolderDao
import app.data.dao.TrashDao

@Suppress("ClassName")
class FileManagerDatabase_Impl : FileManagerDatabase() {
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, MutableSet<String>>(0)
        // Observers are told only about changes to these three table names, since no shadow or
        // view tables are mapped.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "favorites", "safe_folder_data", "trash_data" )
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // RoomOpenHelper wraps the delegate and the two identity strings, and it becomes the
        // callback that the SQLite helper calls on create, upgrade and open.
        val _openCallback = RoomOpenHelper(config, OpenHelperDelegate(this, 2, 1), "377fcb64005568221b3e52f67b365c1b", "c71c1c57a059929c932d871de78b424f" )
        val context = Configuration(config.context, config.name, _openCallback, false)
        return config.sqliteOpenHelperFactory.create(context)
    }

    override fun getAutoMigrations(migrations: Map<Class<out AutoMigrationSpec>, @JvmSuppressWildcards AutoMigrationSpec>): List<Migration> {
        // No auto-migrations are declared, so schema changes depend on migrations supplied
        // elsewhere in the configuration.
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = hashSetOf()

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = hashMapOf<Class<*>, List<Class<*>>>(
        StorageRepository::class.java to emptyList(),
        ConfigDataSource::class.java to emptyList(),
        TrashDao::class.java to emptyList(),
    )

    @Volatile
    var favoritesDao: StorageRepository? = null

    /**
     * Double-checked locking: the first read skips the lock, and the re-check under the lock stops
     * two concurrent first callers from each building a StorageRepository.
     */
    override fun storageRepository(): StorageRepository {
        if (null != favoritesDao) {
            return favoritesDao!!
        } else {
            synchronized(this) {
                if (null == favoritesDao) {
                    favoritesDao = StorageRepository(
                        this
                    )
                }
            }
            return favoritesDao!!
        }
    }

    @Volatile
    var safeFolderDao: ConfigDataSource? = null

    override fun configDataSource(): ConfigDataSource {
        if (null != safeFolderDao) {
            return safeFolderDao!!
        } else {
            synchronized(this) {
                if (null == safeFolderDao) {
                    // The field is typed ConfigDataSource, but the cached instance is a
                    // SafeFolderDao bound to this database.
                    safeFolderDao = SafeFolderDao(
                        this
                    )
                }
            }
            return safeFolderDao!!
        }
    }

    @Volatile
    var trashDao: TrashDao? = null

    override fun trashDao(): TrashDao {
        if (null != trashDao) {
            return trashDao!!
        } else {
            synchronized(this) {
                if (null == trashDao) {
                    trashDao = TrashDao(
                        this
                    )
                }
            }
            return trashDao!!
        }
    }

    /** Takes the database the open helper opened, as Room's generated code does in onOpen. */
    fun onOpened(db: SupportSQLiteDatabase) {
        // The database must be stored before the tracker starts and the callbacks run, so that
        // both already see it.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    override fun clearAllTables() {
        // Room fails here on the main thread unless main-thread queries are allowed.
        super.assertNotMainThread()
        val db = super.openHelper.writableDatabase
        try {
            // All three deletes commit together; if any of them throws, setTransactionSuccessful
            // is skipped and endTransaction rolls them all back.
            super.beginTransaction()
            db.execSQL("DELETE FROM `favorites`")
            db.execSQL("DELETE FROM `safe_folder_data`")
            db.execSQL("DELETE FROM `trash_data`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The full checkpoint moves the WAL contents into the main file so that VACUUM can
            // reclaim the freed pages.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }
}
