/*
 * Executes a prepared Room query on a SafeFolderDao's database and maps the result by kind. Kind 0
 * returns a list of SafeFolderDataEntity read from the id, full_path, newPath and type columns.
 * Any other kind returns the first column of the first row as an Integer. The list kind closes its
 * cursor but keeps the query until finalize(), while the other kind closes and releases both as
 * soon as the value is read.
 */
package app.data.dao;

import android.database.Cursor;

import com.bumptech.glide.c_2;
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class SafeFolderQueryTask implements Callable {
    public final int queryType;
    public final SafeFolderDao dao;
    public final RoomSQLiteQuery statement;

    public SafeFolderQueryTask(SafeFolderDao safeFolderDao, RoomSQLiteQuery sqlQuery, int i) {
        this.queryType = i;
        this.dao = safeFolderDao;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() {
        int i = queryType;
        RoomSQLiteQuery sqlQuery = statement;
        SafeFolderDao safeFolderDao = dao;
        // The scalar branch's default result, returned when the query yields no row.
        int i2 = 0;
        switch (i) {
            case 0:
                // the query is released in finalize() for this kind
                Cursor query = DBUtil.query(safeFolderDao.database, sqlQuery, false, null);
                try {
                    int columnIndex = c_2.C(query, "id");
                    int columnIndex2 = c_2.C(query, "full_path");
                    int columnIndex3 = c_2.C(query, "newPath");
                    int columnIndex4 = c_2.C(query, "type");
                    // Presized from getCount(), so a query with no rows returns an empty list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // Loops until moveToNext() fails, then returns from inside the try so the
                    // finally block still closes the cursor.
                    while (true) {
                        if (query.moveToNext()) {
                            arrayList.add(new SafeFolderDataEntity(query.getInt(columnIndex), query.getString(columnIndex2), query.getString(columnIndex3), query.getString(columnIndex4)));
                        } else {
                            return arrayList;
                        }
                    }
                } finally {
                    query.close();
                }
            default:
                Cursor query2 = DBUtil.query(safeFolderDao.database, sqlQuery, false, null);
                try {
                    // A COUNT(*) query without grouping always gives one row, so for example 3
                    // stored folders return Integer 3. The 0 default only covers an empty result.
                    if (query2.moveToFirst()) {
                        i2 = query2.getInt(0);
                    }
                    return Integer.valueOf(i2);
                } finally {
                    query2.close();
                    sqlQuery.release();
                }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (queryType) {
            case 0:
                statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
