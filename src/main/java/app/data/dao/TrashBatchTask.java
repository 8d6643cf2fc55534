/*
 * Writes a list of trash entities through a TrashDao inside one database transaction, inserting
 * for kind 0 and deleting by id for any other kind. call() runs executeBatch() on the caller's
 * thread and returns Unit. If a write throws, the transaction is never marked successful and
 * endTransaction() rolls the whole batch back.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

public final class TrashBatchTask implements Callable {
    public final int queryType;
    public final TrashDao dao;
    public final List entities;

    public TrashBatchTask(TrashDao trashDao, List list, int i) {
        this.queryType = i;
        this.dao = trashDao;
        this.entities = list;
    }

    // kind 0 inserts the entities, any other kind deletes them, in one transaction
    public final kotlin.Unit executeBatch() {
        int i = queryType;
        List list = entities;
        TrashDao trashDao = dao;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                RoomDatabase insertDatabase = trashDao.database;
                insertDatabase.beginTransaction();
                try {
                    trashDao.insertionAdapter.insert(list);
                    // Set only after every row is written, so a partial batch never commits.
                    insertDatabase.setTransactionSuccessful();
                    return unit;
                } finally {
                    insertDatabase.endTransaction();
                }
            default:
                RoomDatabase deleteDatabase = trashDao.database;
                deleteDatabase.beginTransaction();
                try {
                    // The delete adapter was built with kind 1, so each entity's id is bound into
                    // the DELETE on trash_data.
                    trashDao.deleteAdapter.handleMultiple(list);
                    deleteDatabase.setTransactionSuccessful();
                    return unit;
                } finally {
                    deleteDatabase.endTransaction();
                }
        }
    }

    @Override
    public final Object call() {
        int i = queryType;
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
