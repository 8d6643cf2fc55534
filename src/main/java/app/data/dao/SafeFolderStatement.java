package app.data.dao;

import db.Database;

public final class SafeFolderStatement extends androidx.room.c_2 {
    public final int kind;

    public SafeFolderStatement(Database database, int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String b() {
        switch (kind) {
            case 0:
                return "UPDATE OR REPLACE safe_folder_data SET newPath = ? where newPath= ? COLLATE NOCASE";
            case 1:
                return "DELETE FROM safe_folder_data";
            default:
                return "DELETE FROM safe_folder_data WHERE newPath = ?";
        }
    }
}
