/*
 * Writes a list of safe-folder entities through a SafeFolderDao inside one database transaction,
 * inserting for kind 0 and deleting for any other kind. call() runs executeBatch() on the calling
 * thread and returns Unit. If a write throws, the transaction stays unmarked and Room rolls back
 * every row of the batch.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class SafeFolderBatchTask implements Callable {
    public final int queryType;
    public final SafeFolderDao dao;
    /**
     * Passed as-is to the DAO's adapters. An empty list still opens and commits a transaction but
     * changes nothing.
     */
    public final List entities;

    public SafeFolderBatchTask(SafeFolderDao safeFolderDao, List list, int i) {
        this.queryType = i;
        this.dao = safeFolderDao;
        this.entities = list;
    }

    // kind 0 inserts the entities, any other kind deletes them, in one transaction
    public final kotlin.Unit executeBatch() {
        List entityList = this.entities;
        SafeFolderDao safeFolderDao = this.dao;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int queryType = this.queryType;
        switch (queryType) {
            case 0:
                RoomDatabase insertDatabase = safeFolderDao.database;
                insertDatabase.beginTransaction();
                try {
                    safeFolderDao.insertionAdapter.insert(entityList);
                    // Marked successful only after the whole list is written. If insert throws,
                    // endTransaction in the finally block rolls the batch back instead of keeping
                    // a partial insert.
                    insertDatabase.setTransactionSuccessful();
                    return unit;
                } finally {
                    insertDatabase.endTransaction();
                }
            default:
                RoomDatabase deleteDatabase = safeFolderDao.database;
                deleteDatabase.beginTransaction();
                try {
                    // Deletes each entity by its id through the adapter's DELETE statement for
                    // safe_folder_data.
                    safeFolderDao.deleteAdapter.handleMultiple(entityList);
                    deleteDatabase.setTransactionSuccessful();
                    return unit;
                } finally {
                    deleteDatabase.endTransaction();
                }
        }
    }

    @Override
    public final Object call() {
        int i = this.queryType;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                executeBatch();
                return unit;
            default:
                executeBatch();
                return unit;
        }
    }
}
