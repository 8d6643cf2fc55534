/*
 * Gives the insert statement and its bindings for one of three tables, fixed by kind at
 * construction. createQuery and bind switch on the same kind, so bind must get the entity class
 * for that kind or its cast throws. Any kind other than 7 or 8 means trash.
 */
package adapters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.FavoriteEntity;
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity;
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity;

/**
 * Inserts rows of one table, picked by kind: 7 favorites, 8 safe_folder_data, 9 trash_data. An id
 * of 0 lets the table assign one; an existing id is replaced.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Chooses both the statement and the bind layout, and stays fixed for the adapter's life.
     */
    public final int kind;
    public final Object owner;

    public EntityInsertAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 7:
                // Placeholders follow the column list, so bind's indexes 1 to 4 map to id and then
                // the three text columns, in this order.
                return "INSERT OR REPLACE INTO `favorites` (`id`,`full_path`,`filename`,`parent_path`) VALUES (nullif(?, 0),?,?,?)";
            case 8:
                // The full_path column takes the entity's old path, as bind shows.
                return "INSERT OR REPLACE INTO `safe_folder_data` (`id`,`full_path`,`newPath`,`type`) VALUES (nullif(?, 0),?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `trash_data` (`id`,`full_path`,`newPath`,`type`) VALUES (nullif(?, 0),?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        switch (kind) {
            case 7: {
                FavoriteEntity entity = (FavoriteEntity) item;
                // The id goes in as a number even when it is 0, leaving the query's nullif to turn
                // it into NULL.
                statement.bindLong(1, entity.getId());
                bindText(statement, 2, entity.getFullPath());
                bindText(statement, 3, entity.getFilename());
                bindText(statement, 4, entity.getParentPath());
                return;
            }
            case 8: {
                SafeFolderDataEntity entity = (SafeFolderDataEntity) item;
                statement.bindLong(1, entity.getId());
                bindText(statement, 2, entity.getOldPath());
                bindText(statement, 3, entity.getNewPath());
                bindText(statement, 4, entity.getType());
                return;
            }
            default: {
                TrashEntity entity = (TrashEntity) item;
                statement.bindLong(1, entity.getId());
                bindText(statement, 2, entity.getOldPath());
                bindText(statement, 3, entity.getNewPath());
                bindText(statement, 4, entity.getType());
            }
        }
    }

    /**
     * Null fields are bound as SQL NULL instead of being passed to bindString.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
