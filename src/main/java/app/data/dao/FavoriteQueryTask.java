/*
 * Runs a prepared Room query against the database held by a StorageRepository and maps the cursor
 * to favorites, with the mapping chosen by the integer kind given at construction. Kinds 0 and 1
 * return a list of FavoriteEntity built from the id, full_path, filename and parent_path columns,
 * and kind 2 returns a list of the strings in the first column. Any higher kind returns the first
 * matching FavoriteEntity, or null. call() is the entry point and forwards kinds 0 to 2 to
 * queryRows(). Every path closes its cursor, and every kind except 1 releases the query as soon as
 * it finishes.
 */
package app.data.dao;

import android.database.Cursor;

import com.bumptech.glide.c_2;
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.FavoriteEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class FavoriteQueryTask implements Callable {
    /**
     * Selects the branch in call(), queryRows() and finalize(), and never changes after
     * construction.
     */
    public final int queryType;
    public final StorageRepository  dao;
  public final RoomSQLiteQuery statement;

    /**
     * The query arrives with its arguments already bound, and the task only executes it. Kinds
     * other than 1 release it after one run, so such a task should not be called twice.
     */
    public FavoriteQueryTask( StorageRepository  dao, RoomSQLiteQuery sqlQuery, int i) {
        this.queryType = i;
      this.dao = dao;
        this.statement = sqlQuery;
    }


    /**
     * Any kind other than 0 and 1 takes the default branch here, which is how kind 2 gets its
     * string list. The list is presized from getCount(), so an empty result gives an empty list,
     * not null.
     */
    public final ArrayList queryRows() {
        int i = queryType;
        RoomSQLiteQuery sqlQuery = statement;
        StorageRepository storageRepository = dao;
        ArrayList arrayList = null;
        switch (i) {
            case 0:
                Cursor query = DBUtil.query(storageRepository.database, sqlQuery, false, null);
                try {
                    // Each row is read through the four values obtained here by column name, so
                    // the query's result must carry all four columns.
                    int columnIndex = c_2.C(query, "id");
                    int columnIndex2 = c_2.C(query, "full_path");
                    int columnIndex3 = c_2.C(query, "filename");
                    int columnIndex4 = c_2.C(query, "parent_path");
                    arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new FavoriteEntity(query.getInt(columnIndex), query.getString(columnIndex2), query.getString(columnIndex3), query.getString(columnIndex4)));
                    }
                } finally {
                    // Runs even when building an entity throws, so the cursor and the pooled query
                    // are given back on failure too.
                    query.close();
                    sqlQuery.release();
                }
                break;
            case 1:
                // the query is released in finalize() for this kind
                Cursor query2 = DBUtil.query(storageRepository.database, sqlQuery, false, null);
                try {
                    int columnIndex5 = c_2.C(query2, "id");
                    int columnIndex6 = c_2.C(query2, "full_path");
                    int columnIndex7 = c_2.C(query2, "filename");
                    int columnIndex8 = c_2.C(query2, "parent_path");
                    arrayList = new ArrayList(query2.getCount());
                    while (query2.moveToNext()) {
                        arrayList.add(new FavoriteEntity(query2.getInt(columnIndex5), query2.getString(columnIndex6), query2.getString(columnIndex7), query2.getString(columnIndex8)));
                    }
                } finally {
                    query2.close();
                }
                break;
            default:
                Cursor query3 = DBUtil.query(storageRepository.database, sqlQuery, false, null);
                try {
                    arrayList = new ArrayList(query3.getCount());
                    while (query3.moveToNext()) {
                        // Only column 0 is read, as a string, so the query must select the wanted
                        // value first.
                        arrayList.add(query3.getString(0));
                    }
                } finally {
                    query3.close();
                    sqlQuery.release();
                }
                break;
        }
        return arrayList;
    }

    @Override
    public final Object call() {
        FavoriteEntity favoriteEntity;
        switch (queryType) {
            case 0:
                return queryRows();
            case 1:
                return queryRows();
            case 2:
                return queryRows();
            default:
                RoomDatabase database = dao.database;
                RoomSQLiteQuery sqlQuery = statement;
                Cursor query = DBUtil.query(database, sqlQuery, false, null);
                try {
                    int columnIndex = c_2.C(query, "id");
                    int columnIndex2 = c_2.C(query, "full_path");
                    int columnIndex3 = c_2.C(query, "filename");
                    int columnIndex4 = c_2.C(query, "parent_path");
                    // Only the first row is mapped and any extra rows are ignored. An empty result
                    // returns null, for example a lookup for a full_path that is not stored.
                    if (query.moveToFirst()) {
                        favoriteEntity = new FavoriteEntity(query.getInt(columnIndex), query.getString(columnIndex2), query.getString(columnIndex3), query.getString(columnIndex4));
                    } else {
                        favoriteEntity = null;
                    }
                    return favoriteEntity;
                } finally {
                    query.close();
                    sqlQuery.release();
                }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (queryType) {
            case 1:
                statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
