/*
 * Provides reusable SQL on trash_data to Room's SharedSQLiteStatement, picked by kind: rename a
 * newPath, clear the table, or delete rows by newPath.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TrashStatement extends SharedSQLiteStatement {
    public final int kind;

    public TrashStatement(RoomDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // Binds the new path at 1 and the old path at 2, and the match on the old path
                // ignores case.
                return "UPDATE OR REPLACE trash_data SET newPath = ? where newPath= ? COLLATE NOCASE";
            case 1:
                return "DELETE FROM trash_data";
            default:
                return "DELETE FROM trash_data WHERE newPath = ?";
        }
    }
}
