/*
 * Executes a prepared Room query on a TrashDao's database and maps the result by kind. Kind 0
 * returns a list of TrashEntity read from the id, full_path, newPath and type columns. Any other
 * kind returns the first column of the first row as a nullable Integer. Kind 0 keeps its query
 * until finalize(), while the other kind closes the cursor and releases the query in its finally
 * block.
 */
package app.data.dao;

import android.database.Cursor;

import com.bumptech.glide.c_2;
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.TrashEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class TrashQueryTask implements Callable {
    public final int queryType;
    public final TrashDao dao;
    public final RoomSQLiteQuery statement;

    public TrashQueryTask(TrashDao trashDao, RoomSQLiteQuery sqlQuery, int i) {
        this.queryType = i;
        this.dao = trashDao;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() {
        int i = queryType;
        RoomSQLiteQuery sqlQuery = statement;
        TrashDao trashDao = dao;
        // Unlike SafeFolderQueryTask, the scalar branch returns null rather than 0 when there is
        // no row or the value is SQL NULL.
        Integer num = null;
        switch (i) {
            case 0:
                // the query is released in finalize() for this kind
                Cursor query = DBUtil.query(trashDao.database, sqlQuery, false, null);
                try {
                    int columnIndex = c_2.C(query, "id");
                    int columnIndex2 = c_2.C(query, "full_path");
                    int columnIndex3 = c_2.C(query, "newPath");
                    int columnIndex4 = c_2.C(query, "type");
                    // Presized from getCount(), so an empty trash gives an empty list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (true) {
                        if (query.moveToNext()) {
                            arrayList.add(new TrashEntity(query.getInt(columnIndex), query.getString(columnIndex2), query.getString(columnIndex3), query.getString(columnIndex4)));
                        } else {
                            return arrayList;
                        }
                    }
                } finally {
                    query.close();
                }
            default:
                Cursor query2 = DBUtil.query(trashDao.database, sqlQuery, false, null);
                try {
                    if (query2.moveToFirst()) {
                        // Checking isNull first keeps a NULL from being read as a number. A query
                        // such as MAX over an empty table therefore returns null.
                        if (!query2.isNull(0)) {
                            num = Integer.valueOf(query2.getInt(0));
                        }
                    }
                    return num;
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
