/*
 * Implements the ConfigDataSource operations on the safe_folder_data table, running synchronously
 * on the caller's thread. List writes go through SafeFolderBatchTask, which uses the insertion and
 * delete adapters built here. Path and clear deletions reuse shared statements through
 * runStatement(), and the count goes through SafeFolderQueryTask. All writes run inside a
 * transaction on the one RoomDatabase passed to the constructor.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity;

import java.util.Collections;
import java.util.List;

public final class SafeFolderDao implements ConfigDataSource {
    public final RoomDatabase database;
    public final adapters.EntityInsertAdapter insertionAdapter;
    /**
     * Built with kind 0, so it binds SafeFolderDataEntity ids and deletes from safe_folder_data.
     */
    public final SafeFolderDeleteAdapter deleteAdapter;
    /**
     * Kind 1: deletes every row and has no placeholder to bind.
     */
    public final SafeFolderStatement clearStatement;
    /**
     * Kind 2: deletes the rows whose newPath equals the single bound argument.
     */
    public final SafeFolderStatement deleteByPathStatement;

    public SafeFolderDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new adapters.EntityInsertAdapter(this, database, 8);
        this.deleteAdapter = new SafeFolderDeleteAdapter(this, database, 0);
        new SafeFolderStatement(database, 0);
        this.clearStatement = new SafeFolderStatement(database, 1);
        this.deleteByPathStatement = new SafeFolderStatement(database, 2);
    }

    @Override
    public void insertSafeFolderData(List<SafeFolderDataEntity> list) {
        new SafeFolderBatchTask(this, list, 0).call();
    }

    @Override
    public void deleteSafeFolderItems(List<SafeFolderDataEntity> list) {
        new SafeFolderBatchTask(this, list, 1).call();
    }

    @Override
    public void deleteSafeFolderEntity(SafeFolderDataEntity entity) {
        // Routes one entity through the list delete so it gets the same transaction handling.
        deleteSafeFolderItems(Collections.singletonList(entity));
    }

    @Override
    public void deleteSafeFolderPath(String path) {
        // Matches the given path against the newPath column, not full_path.
        runStatement(deleteByPathStatement, path);
    }

    @Override
    public void deleteAll() {
        runStatement(clearStatement, null);
    }

    @Override
    public int getNumberOfItems() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM safe_folder_data", 0);
        // Kind 1 reads the first column of the first row as an int, so an empty table yields 0.
        // The task releases the query itself.
        return (Integer) new SafeFolderQueryTask(this, query, 1).call();
    }

    // Runs one shared statement in a transaction; a non-null argument is bound to its placeholder.
    private void runStatement(SafeFolderStatement shared, String argument) {
        // Throws if the caller is inside a suspending transaction, where this blocking write is
        // not allowed.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = shared.acquire();
        if (argument != null) {
            statement.bindString(1, argument);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Returns the shared statement for reuse even when the update or the transaction
            // throws.
            shared.release(statement);
        }
    }
}
