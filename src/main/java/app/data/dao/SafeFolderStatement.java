/*
 * Provides reusable SQL on safe_folder_data to Room's SharedSQLiteStatement, chosen by kind: a
 * newPath rename, a full clear, or a delete by newPath.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SafeFolderStatement extends SharedSQLiteStatement {
    public final int kind;

    public SafeFolderStatement(RoomDatabase database, int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // Placeholder 1 is the new path and 2 is the old one, which is matched ignoring
                // case. OR REPLACE resolves a constraint conflict by replacing the clashing row.
                return "UPDATE OR REPLACE safe_folder_data SET newPath = ? where newPath= ? COLLATE NOCASE";
            case 1:
                return "DELETE FROM safe_folder_data";
            default:
                return "DELETE FROM safe_folder_data WHERE newPath = ?";
        }
    }
}
