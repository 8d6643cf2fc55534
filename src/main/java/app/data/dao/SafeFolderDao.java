package app.data.dao;

import db.Database;

/**
 * Builds its adapters and statements once against a single database, and the tasks reuse them.
 */
public final class SafeFolderDao implements ConfigDataSource {
    public final Database database;
    public final adapters.EntityInsertAdapter insertionAdapter;
    public final SafeFolderDeleteAdapter deleteAdapter;
    public final SafeFolderStatement clearStatement;
    public final SafeFolderStatement deleteByPathStatement;

    public SafeFolderDao(Database database) {
        this.database = database;
        // 8 selects the safe folder insert behaviour inside EntityInsertAdapter.
        this.insertionAdapter = new adapters.EntityInsertAdapter(this, database, 8);
        this.deleteAdapter = new SafeFolderDeleteAdapter(this, database, 0);
        // The rename statement is built but not kept in a field.
        new SafeFolderStatement(database, 0);
        this.clearStatement = new SafeFolderStatement(database, 1);
        this.deleteByPathStatement = new SafeFolderStatement(database, 2);
    }
}
