package app.data.dao;

import db.Database;

public final class TrashStatement extends androidx.room.c_2 {
    public final int kind;

    public TrashStatement(Database database, int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String b() {
        switch (kind) {
            case 0:
                return "UPDATE OR REPLACE trash_data SET newPath = ? where newPath= ? COLLATE NOCASE";
            case 1:
                return "DELETE FROM trash_data";
            default:
                return "DELETE FROM trash_data WHERE newPath = ?";
        }
    }
}
