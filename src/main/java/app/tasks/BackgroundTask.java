/*
 * Packs a numbered job kind, a target object and an argument into a Callable, so that Room writes,
 * a user-agent lookup or a plain Runnable can be handed to an executor. call() dispatches on kind.
 * Kinds 1 and 3 to 6 go through runDatabaseTask, which casts the target to the matching repository
 * or DAO and runs one write inside a transaction. Kind 2 deletes inline and returns the row count,
 * kind 7 resolves a user-agent string, and kind 12 runs the argument through runCallback. Unknown
 * kinds return null.
 */
package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.WebSettings;

import app.data.dao.SafeFolderDao;
import app.data.dao.SafeFolderDeleteAdapter;
import app.data.dao.StorageRepository;
import app.data.dao.TrashDao;
import app.listeners.AppUtils;
import app.ads.AdLog;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.FavoriteEntity;
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class BackgroundTask implements Callable {
    /**
     * Selects the branch in call() and runDatabaseTask(); the number alone decides the target
     * type, e.g. 4 expects a SafeFolderDao while 6 expects a TrashDao.
     */
    public final int kind;
    /**
     * Per-kind input: a FavoriteEntity for 1, a path string for 2, 4 and 6, a list of path strings
     * for 3, a SafeFolderDataEntity for 5, a Context or null for 7, and a Runnable for 12.
     */
    public Object argument;
    /**
     * Cast per kind: StorageRepository for 1 to 3, SafeFolderDao for 4 and 5, TrashDao for 6, and
     * Context for 7.
     */
    public final Object target;

    /**
     * Kind-first overload; the constructor at the end of the class takes the same three values in
     * reverse order.
     */
    public BackgroundTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Each branch ends its transaction in a finally block, so a throwing statement leaves no
     * transaction open. setTransactionSuccessful is reached only when the write did not throw, so
     * otherwise endTransaction rolls the write back.
     */
    public final Unit runDatabaseTask() {
        Unit unit = Unit.INSTANCE;
        Object owner = this.target;
        switch (this.kind) {
            case 1: {
                StorageRepository storageRepository = (StorageRepository) owner;
                RoomDatabase appDatabase = storageRepository.database;
                RoomDatabase appDatabase2 = storageRepository.database;
                appDatabase.beginTransaction();
                try {
                    ((StorageRepository) owner).insertAdapter.insert((FavoriteEntity) this.argument);
                    ((StorageRepository) owner).database.setTransactionSuccessful();
                } finally {
                    appDatabase2.endTransaction();
                }
                return unit;
            }
            // Deletes the favorites whose full_path is in the argument list. The SQL text depends
            // on the list size, so it is compiled on each call instead of being taken from a
            // shared statement.
            case 3: {
                List paths = (List) this.argument;
                StringBuilder sb = AppUtils.newBuilderWith("DELETE FROM favorites WHERE full_path IN (");
                com.bumptech.glide.c_2.f(sb, paths.size());
                String query = sb.append(")").toString();
                StorageRepository storageRepository = (StorageRepository) owner;
                SupportSQLiteStatement deleteStatement = storageRepository.database.compileStatement(query);
                // SQLite bind indexes are 1-based and follow list order: for ["/a", "/b"], index 1
                // gets "/a" and index 2 gets "/b".
                int index = 1;
                for (String path : (List<String>) this.argument) {
                    deleteStatement.bindString(index, path);
                    index++;
                }
                RoomDatabase appDatabase3 = storageRepository.database;
                appDatabase3.beginTransaction();
                try {
                    deleteStatement.executeUpdateDelete();
                    ((StorageRepository) owner).database.setTransactionSuccessful();
                } finally {
                    appDatabase3.endTransaction();
                }
                return unit;
            }
            // Deletes one safe-folder row by path with the DAO's shared statement. An acquired
            // statement must go back through release even if the delete throws, which is why the
            // outer finally exists.
            case 4: {
                SafeFolderDao safeFolderDao = (SafeFolderDao) owner;
                SharedSQLiteStatement sharedStatement = safeFolderDao.deleteByPathStatement;
                SharedSQLiteStatement sharedStatement2 = safeFolderDao.deleteByPathStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindString(1, (String) this.argument);
                try {
                    ((SafeFolderDao) owner).database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ((SafeFolderDao) owner).database.setTransactionSuccessful();
                    } finally {
                        ((SafeFolderDao) owner).database.endTransaction();
                    }
                } finally {
                    sharedStatement2.release(statement);
                }
                return unit;
            }
            // Unlike kind 4, the adapter statement is acquired, bound to the entity and released
            // entirely inside the transaction.
            case 5: {
                SafeFolderDao safeFolderDao = (SafeFolderDao) owner;
                RoomDatabase appDatabase4 = safeFolderDao.database;
                RoomDatabase appDatabase5 = safeFolderDao.database;
                appDatabase4.beginTransaction();
                try {
                    SafeFolderDeleteAdapter deleteAdapter = ((SafeFolderDao) owner).deleteAdapter;
                    SafeFolderDataEntity safeFolderDataEntity = (SafeFolderDataEntity) this.argument;
                    SupportSQLiteStatement statement = deleteAdapter.acquire();
                    try {
                        deleteAdapter.bind(statement, safeFolderDataEntity);
                        statement.executeUpdateDelete();
                    } finally {
                        deleteAdapter.release(statement);
                    }
                    ((SafeFolderDao) owner).database.setTransactionSuccessful();
                } finally {
                    appDatabase5.endTransaction();
                }
                return unit;
            }
            // call() reaches this branch for kind 6; it has the same shape as kind 4 but uses the
            // TrashDao's delete-by-path statement.
            default: {
                TrashDao trashDao = (TrashDao) owner;
                SharedSQLiteStatement sharedStatement3 = trashDao.deleteByPathStatement;
                SharedSQLiteStatement sharedStatement4 = trashDao.deleteByPathStatement;
                SupportSQLiteStatement statement = sharedStatement3.acquire();
                statement.bindString(1, (String) this.argument);
                try {
                    ((TrashDao) owner).database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        ((TrashDao) owner).database.setTransactionSuccessful();
                    } finally {
                        ((TrashDao) owner).database.endTransaction();
                    }
                } finally {
                    sharedStatement4.release(statement);
                }
                return unit;
            }
        }
    }

    /**
     * Only kind 12 does anything: the argument must be a Runnable, and it runs on the calling
     * thread.
     */
    public final void runCallback() {
        switch (this.kind) {
            case 12:
                ((Runnable) this.argument).run();
                break;
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        final Object owner = this.target;
        switch (this.kind) {
            case 1:
                runDatabaseTask();
                return unit;
            // Deletes by path through the repository's deleteAdapter statement. Unlike the other
            // database kinds, it returns the affected-row count boxed as an Integer instead of
            // Unit.
            case 2: {
                SharedSQLiteStatement sharedStatement = ((StorageRepository) owner).deleteAdapter;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindString(1, (String) this.argument);
                Integer deletedRows;
                try {
                    ((StorageRepository) owner).database.beginTransaction();
                    try {
                        deletedRows = statement.executeUpdateDelete();
                        ((StorageRepository) owner).database.setTransactionSuccessful();
                    } finally {
                        ((StorageRepository) owner).database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                // deletedRows is set whenever this line is reached, since any throw before the
                // assignment propagates past it.
                return deletedRows;
            }
            case 3:
                runDatabaseTask();
                return unit;
            case 4:
                runDatabaseTask();
                return unit;
            case 5:
                runDatabaseTask();
                return unit;
            case 6:
                runDatabaseTask();
                return unit;
            // Reads the user agent from the argument context's "admob_user_agent" preferences when
            // one is given, otherwise from the target context's. A missing or empty entry falls
            // back to WebSettings, which is always queried with the target context.
            case 7: {
                Context playServicesContext = (Context) this.argument;
                Context context = (Context) owner;
                SharedPreferences sharedPreferences;
                boolean fromLocalCache = false;
                if (playServicesContext != null) {
                    AdLog.logVerbose("Attempting to read user agent from Google Play Services.");
                    // Mode 0 is Context.MODE_PRIVATE.
                    sharedPreferences = playServicesContext.getSharedPreferences("admob_user_agent", 0);
                } else {
                    AdLog.logVerbose("Attempting to read user agent from local cache.");
                    sharedPreferences = context.getSharedPreferences("admob_user_agent", 0);
                    fromLocalCache = true;
                }
                // A missing key reads as the empty default, so it triggers the same fallback as a
                // stored empty value.
                String string = sharedPreferences.getString("user_agent", "");
                if (TextUtils.isEmpty(string)) {
                    AdLog.logVerbose("Reading user agent from WebSettings");
                    string = WebSettings.getDefaultUserAgent(context);
                    // Only the local cache gets the freshly read value written back.
                    if (fromLocalCache) {
                        // apply() writes asynchronously, so the string is returned without waiting
                        // for the disk write.
                        sharedPreferences.edit().putString("user_agent", string).apply();
                        AdLog.logVerbose("Persisting user agent.");
                    }
                }
                return string;
            }
            case 12:
                runCallback();
                // runCallback produces no value, so this kind yields null.
                return null;
            default:
                return null;
        }
    }

    /**
     * Argument-first overload that assigns the same three fields.
     */
    public BackgroundTask(Object argument, Object target, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

}
