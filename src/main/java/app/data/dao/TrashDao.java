/*
 * Holds the RoomDatabase for the trash_data table, together with the adapters and statement that
 * TrashBatchTask and other callers use. These are an insertion adapter, the shared id-based delete
 * adapter in its trash mode, and a delete-by-newPath statement.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

public final class TrashDao {
    public final RoomDatabase database;
    public final adapters.EntityInsertAdapter insertionAdapter;
    public final SafeFolderDeleteAdapter deleteAdapter;
    public final TrashStatement deleteByPathStatement;

    public TrashDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new adapters.EntityInsertAdapter(this, database, 9);
        // Kind 1 makes the shared adapter cast items to TrashEntity and target trash_data.
        this.deleteAdapter = new SafeFolderDeleteAdapter(this, database, 1);
        new TrashStatement(database, 0);
        new TrashStatement(database, 1);
        this.deleteByPathStatement = new TrashStatement(database, 2);
    }
}
