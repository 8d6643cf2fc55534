/*
 * Supplies Room's delete-by-id adapter for two tables: kind 0 deletes SafeFolderDataEntity rows
 * from safe_folder_data, and any other kind deletes TrashEntity rows from trash_data.
 * createQuery() gives the SQL with one placeholder, and bind() fills it with the item's id. The
 * item type must therefore match the kind, or the cast fails.
 */
package app.data.dao;

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity;
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SafeFolderDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    /**
     * Fixed at construction, and selects both the SQL text and the entity type that bind() casts
     * to.
     */
    public final int kind;
    public final Object entity;

    public SafeFolderDeleteAdapter(Object owner, RoomDatabase database, int i) {
        super(database);
        this.kind = i;
        this.entity = owner;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        switch (kind) {
            case 0:
                SafeFolderDataEntity safeFolderDataEntity = (SafeFolderDataEntity) item;
                // Index 1 is the only placeholder, the id in the WHERE clause.
                statement.bindLong(1, safeFolderDataEntity.getId());
                return;
            default:
                TrashEntity trashEntity = (TrashEntity) item;
                statement.bindLong(1, trashEntity.getId());
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `safe_folder_data` WHERE `id` = ?";
            default:
                return "DELETE FROM `trash_data` WHERE `id` = ?";
        }
    }
}
