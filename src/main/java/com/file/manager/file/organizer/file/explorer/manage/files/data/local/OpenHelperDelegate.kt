/*
 * Hands Room the schema of the app's database. createAllTables builds it on a fresh file,
 * dropAllTables removes the three entity tables, and onValidateSchema checks each table's columns
 * against definitions written out here. onOpen passes the open connection on to the database
 * class. The CREATE statements and the column lists in onValidateSchema describe the same tables
 * and must stay alike, or a database built by this class fails its own check.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.local

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates and checks the three tables of the database (schema [version]): favorites,
 * safe_folder_data and trash_data.
 */
class OpenHelperDelegate(
    private val database: FileManagerDatabase_Impl,
    version: Int,
    private val kind: Int
) : RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `safe_folder_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `full_path` TEXT NOT NULL, `newPath` TEXT NOT NULL, `type` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `trash_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `full_path` TEXT NOT NULL, `newPath` TEXT NOT NULL, `type` TEXT NOT NULL)")
        db.execSQL(RoomMasterTable.CREATE_QUERY)
        // Stores the schema's identity hash beside the tables, in a room_master_table row that
        // INSERT OR REPLACE keeps single if this runs again; Room reads it back on later opens.
        db.execSQL(RoomMasterTable.insertQuery(IDENTITY_HASH))
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `favorites`")
        db.execSQL("DROP TABLE IF EXISTS `safe_folder_data`")
        // room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `trash_data`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onOpened(db)
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {}

    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for (table in TABLES) {
            val columns = HashMap<String, TableInfo.Column>(4)
            // Column arguments are name, type, not null, primary key position and default. id is
            // the only key column, at position 1; the text columns have 0, meaning they are not
            // part of the key.
            columns["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
            val textColumns = if (table == "favorites") {
                listOf("full_path", "filename", "parent_path")
            } else {
                listOf("full_path", "newPath", "type")
            }
            for (name in textColumns) {
                columns[name] = TableInfo.Column(name, "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
            }
            // No foreign keys and no indices are expected, so adding either to a table makes the
            // comparison fail.
            val expected = TableInfo(table, columns, HashSet(0), HashSet(0))
            val existing = TableInfo.read(db, table)
            if (expected != existing) {
                // Stops at the first table that differs, in TABLES order, and names it with both
                // descriptions.
                return RoomOpenHelper.ValidationResult(
                    false,
                    "$table.\n Expected:\n$expected\n Found:\n$existing"
                )
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        /** The identity hash FileManagerDatabase_Impl hands to RoomOpenHelper. */
        const val IDENTITY_HASH = "377fcb64005568221b3e52f67b365c1b"
        private val TABLES = listOf("favorites", "safe_folder_data", "trash_data")
    }
}

/** Room's bookkeeping table, where the identity hash of the schema is kept. */
private object RoomMasterTable {
    const val CREATE_QUERY =
        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"

    fun insertQuery(hash: String): String =
        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$hash')"
}

