package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import app.data.dao.SafeFolderDao;
import app.data.dao.SafeFolderDeleteAdapter;
import app.data.dao.StorageRepository;
import app.data.dao.TrashDao;
import app.listeners.AppUtils;

import androidx.room.SharedSQLiteStatement;

import sqlite.SqlStatement;

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.FavoriteEntity;
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entitiy.SafeFolderDataEntity;
import com.google.android.gms.internal.ads.af_2;
import com.google.android.gms.internal.ads.ve;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzq;
import com.google.firebase.crashlytics.internal.common.a_2;

import helpers.ErrorReporter;

import reports.ReportFileFilter;
import reports.SettingsLoader;

import signals.ClickSignalProvider;

import analytics.AnalyticsManager;
import analytics.ConsentDao;
import analytics.ConsentState;
import analytics.ConsentWorker;

import files.FileDeleter;
import files.PopupMenuBuilder;

import async.Task;
import async.TaskSetter;
import async.TaskSource;

import callbacks.ReportCallback;

import services.AdsRegistry;
import services.CrashContext;
import services.DataCollectionHelper;

import common.Unit;

import database.AppDatabase;

import app.ads.AdLog;
import app.ads.ErrorLogger;
import app.ads.SafeHandler;

import equalizer.EqualizerState;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * One Callable that dispatches on kind; target and argument are cast per kind, so a mismatched
 * pair fails with ClassCastException at call time, not at construction.
 */
public final class BackgroundTask implements Callable {
    public final int kind;
    public Object argument;
    public final Object target;

    public BackgroundTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Handles kind 13 and every other kind routed here; the default treats target as a
     * SettingsLoader and argument as a settings object.
     */
    public final Task runCrashReportTask() {
        Task task;
        Object owner = this.target;
        switch (this.kind) {
            case 13:
                // A false argument means reports are discarded rather than sent: cached report
                // files and the session, native and invalid directories are emptied, then the
                // pending result is completed.
                if (!((Boolean) this.argument).booleanValue()) {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    CrashContext crashContext = (CrashContext) owner;
                    a_2 crashlyticsCore = (a_2) crashContext.core;
                    ReportFileFilter filter = a_2.p;
                    // listFiles returns null when the directory is missing or unreadable, so
                    // toList must tolerate null for this loop to be reached safely.
                    for (File file : (List<File>) PopupMenuBuilder.toList(((File) crashlyticsCore.f.reportsDir).listFiles(filter))) {
                        file.delete();
                    }
                    PopupMenuBuilder dirs = ((a_2) crashContext.core).k.b.b;
                    FileDeleter.deleteAll(PopupMenuBuilder.toList(((File) dirs.sessionsDir).listFiles()));
                    FileDeleter.deleteAll(PopupMenuBuilder.toList(((File) dirs.nativeDir).listFiles()));
                    FileDeleter.deleteAll(PopupMenuBuilder.toList(((File) dirs.invalidDir).listFiles()));
                    ((a_2) crashContext.core).o.trySetResult(null);
                    return ErrorReporter.completedTask(null);
                }
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                }
                // This branch is only reached when the argument is true, so the check below cannot
                // throw here; it guards the token if the branch order changes.
                boolean sendReports = ((Boolean) this.argument).booleanValue();
                CrashContext sendingContext = (CrashContext) owner;
                DataCollectionHelper dataCollectionHelper = ((a_2) sendingContext.core).b;
                if (!sendReports) {
                    throw new IllegalStateException("An invalid data collection token was used.");
                }
                ((TaskSetter) dataCollectionHelper.tokenSource).trySetResult(null);
                Executor executor = (Executor) ((a_2) sendingContext.core).d.executor;
                task = ((TaskSource) sendingContext.taskSource).continueWithTask(executor, new ReportCallback(this, executor, 13));
                break;
            default:
                task = SettingsLoader.applySettings((SettingsLoader) owner,
                        (com.google.firebase.crashlytics.internal.settings.a_2) this.argument);
                break;
        }
        return task;
    }

    /**
     * Runs the database kinds 1, 3, 4, 5 and default (6); every write happens inside a transaction
     * that is always ended in finally, and only marked successful after the write returns.
     */
    public final Unit runDatabaseTask() {
        Unit unit = Unit.INSTANCE;
        Object owner = this.target;
        switch (this.kind) {
            case 1: {
                StorageRepository storageRepository = (StorageRepository) owner;
                AppDatabase appDatabase = storageRepository.database;
                AppDatabase appDatabase2 = storageRepository.database;
                // Work done between begin and setTransactionSuccessful is rolled back by
                // endTransaction if the insert throws.
                appDatabase.beginTransaction();
                try {
                    ((StorageRepository) owner).insertAdapter.insert((FavoriteEntity) this.argument);
                    ((StorageRepository) owner).database.setTransactionSuccessful();
                } finally {
                    appDatabase2.endTransaction();
                }
                return unit;
            }
            case 3: {
                List paths = (List) this.argument;
                // The IN list gets one placeholder per path, so paths with 3 entries yield "IN
                // (?,?,?)" and indices 1 to 3 are bound below; an empty list gives "IN ()".
                StringBuilder sb = AppUtils.newBuilderWith("DELETE FROM favorites WHERE full_path IN (");
                com.bumptech.glide.c_2.f(sb, paths.size());
                String query = sb.append(")").toString();
                StorageRepository storageRepository = (StorageRepository) owner;
                SqlStatement deleteStatement = storageRepository.database.compileStatement(query);
                // SQLite bind indices start at 1, not 0.
                int index = 1;
                for (String path : (List<String>) this.argument) {
                    deleteStatement.bindString(index, path);
                    index++;
                }
                AppDatabase appDatabase3 = storageRepository.database;
                appDatabase3.beginTransaction();
                try {
                    deleteStatement.executeUpdate();
                    ((StorageRepository) owner).database.setTransactionSuccessful();
                } finally {
                    appDatabase3.endTransaction();
                }
                return unit;
            }
            case 4: {
                SafeFolderDao safeFolderDao = (SafeFolderDao) owner;
                SharedSQLiteStatement sharedStatement = safeFolderDao.deleteByPathStatement;
                SharedSQLiteStatement sharedStatement2 = safeFolderDao.deleteByPathStatement;
                // The shared statement is acquired before binding and released in the outer
                // finally, so it returns to the pool even when the transaction throws.
                SqlStatement statement = sharedStatement.acquire();
                statement.bindString(1, (String) this.argument);
                try {
                    ((SafeFolderDao) owner).database.beginTransaction();
                    try {
                        statement.executeUpdate();
                        ((SafeFolderDao) owner).database.setTransactionSuccessful();
                    } finally {
                        ((SafeFolderDao) owner).database.endTransaction();
                    }
                } finally {
                    sharedStatement2.release(statement);
                }
                return unit;
            }
            case 5: {
                SafeFolderDao safeFolderDao = (SafeFolderDao) owner;
                AppDatabase appDatabase4 = safeFolderDao.database;
                AppDatabase appDatabase5 = safeFolderDao.database;
                appDatabase4.beginTransaction();
                try {
                    SafeFolderDeleteAdapter deleteAdapter = ((SafeFolderDao) owner).deleteAdapter;
                    SafeFolderDataEntity safeFolderDataEntity = (SafeFolderDataEntity) this.argument;
                    // The adapter's statement is released before setTransactionSuccessful, so a
                    // bind or update failure skips marking success and the delete is rolled back.
                    SqlStatement statement = deleteAdapter.acquire();
                    try {
                        deleteAdapter.bind(statement, safeFolderDataEntity);
                        statement.executeUpdate();
                    } finally {
                        deleteAdapter.release(statement);
                    }
                    ((SafeFolderDao) owner).database.setTransactionSuccessful();
                } finally {
                    appDatabase5.endTransaction();
                }
                return unit;
            }
            default: {
                TrashDao trashDao = (TrashDao) owner;
                SharedSQLiteStatement sharedStatement3 = trashDao.deleteByPathStatement;
                SharedSQLiteStatement sharedStatement4 = trashDao.deleteByPathStatement;
                SqlStatement statement = sharedStatement3.acquire();
                statement.bindString(1, (String) this.argument);
                try {
                    ((TrashDao) owner).database.beginTransaction();
                    try {
                        statement.executeUpdate();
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

    public final void runCallback() {
        switch (this.kind) {
            case 12:
                ((Runnable) this.argument).run();
                break;
            default:
                a_2.a((a_2) this.target, (String) this.argument);
                break;
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Unit unit = Unit.INSTANCE;
        final Object owner = this.target;
        switch (this.kind) {
            case 0: {
                ClickListener clickListener = (ClickListener) owner;
                // The flag is set before the work runs; CompletionFutureTask.done skips its own
                // finish when it is set, so the result is finished from here exactly once.
                clickListener.cancelled.set(true);
                try {
                    // Priority 10 is THREAD_PRIORITY_BACKGROUND, keeping the load off the UI's
                    // scheduling budget.
                    android.os.Process.setThreadPriority(10);
                    ClickListener backgroundListener = (ClickListener) owner;
                    backgroundListener.loader.loadInBackground();
                    Binder.flushPendingCommands();
                } catch (Throwable error) {
                    try {
                        ((ClickListener) owner).interrupted.set(true);
                        // The error is rethrown after marking interruption, and the finally still
                        // finishes the listener with a null result.
                        throw error;
                    } finally {
                        clickListener.finish(null);
                    }
                }
                clickListener.finish(null);
                return null;
            }
            case 1:
                runDatabaseTask();
                return unit;
            case 2: {
                SharedSQLiteStatement sharedStatement = ((StorageRepository) owner).deleteAdapter;
                SqlStatement statement = sharedStatement.acquire();
                statement.bindString(1, (String) this.argument);
                Integer deletedRows;
                try {
                    ((StorageRepository) owner).database.beginTransaction();
                    try {
                        deletedRows = statement.executeUpdate();
                        ((StorageRepository) owner).database.setTransactionSuccessful();
                    } finally {
                        ((StorageRepository) owner).database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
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
            case 7: {
                Context playServicesContext = (Context) this.argument;
                Context context = (Context) owner;
                SharedPreferences sharedPreferences;
                boolean fromLocalCache = false;
                // A Play Services context reads its shared cache; without one, the app's own
                // preferences are used and may be written back.
                if (playServicesContext != null) {
                    AdLog.logVerbose("Attempting to read user agent from Google Play Services.");
                    sharedPreferences = playServicesContext.getSharedPreferences("admob_user_agent", 0);
                } else {
                    AdLog.logVerbose("Attempting to read user agent from local cache.");
                    sharedPreferences = context.getSharedPreferences("admob_user_agent", 0);
                    fromLocalCache = true;
                }
                String string = sharedPreferences.getString("user_agent", "");
                // An empty or missing cached value falls back to the WebView default user agent.
                if (TextUtils.isEmpty(string)) {
                    AdLog.logVerbose("Reading user agent from WebSettings");
                    string = WebSettings.getDefaultUserAgent(context);
                    // Only the local cache gets the freshly read value written back.
                    if (fromLocalCache) {
                        sharedPreferences.edit().putString("user_agent", string).apply();
                        AdLog.logVerbose("Persisting user agent.");
                    }
                }
                return string;
            }
            case 8: {
                SafeHandler safeHandler = ErrorLogger.handler;
                String absolutePath = ((Context) owner).getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath();
                WebSettings webSettings = (WebSettings) this.argument;
                webSettings.setDatabasePath(absolutePath);
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDisplayZoomControls(false);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportZoom(true);
                ve flagKey = af_2.C0;
                // The flag value is unboxed directly, so a missing flag entry would throw
                // NullPointerException.
                if (((Boolean) AdsRegistry.instance.flags.get(flagKey)).booleanValue()) {
                    // Pins text scaling at 100 percent so system font size does not change ad
                    // layout.
                    webSettings.setTextZoom(100);
                }
                webSettings.setAllowContentAccess(false);
                return Boolean.TRUE;
            }
            case 9:
                return ((ClickSignalProvider) this.argument).getClickSignals((String) owner);
            case 10: {
                ConsentWorker consentWorker = (ConsentWorker) owner;
                consentWorker.store.open();
                ConsentDao consentDao = consentWorker.store.dao;
                // The store is opened before use; ensureReady runs on the dao before the lookup.
                AnalyticsManager.ensureReady(consentDao);
                return consentDao.findByKey((String) this.argument);
            }
            case 11: {
                AnalyticsManager analyticsManager = (AnalyticsManager) owner;
                String appId = ((zzq) this.argument).a;
                EqualizerState.checkNotEmpty(appId);
                ConsentState state = analyticsManager.consentFor(appId);
                zzah analyticsStorage = zzah.ANALYTICS_STORAGE;
                String appInstanceId = null;
                // Both the stored consent and the consent carried in the argument must grant
                // analytics storage; either denial returns null.
                if (state.isGranted(analyticsStorage) && ConsentState.fromSettings(((zzq) this.argument).j0).isGranted(analyticsStorage)) {
                    appInstanceId = analyticsManager.appInstance((zzq) this.argument).getAppInstanceId();
                } else {
                    analyticsManager.logger().warnLog.log("Analytics storage consent denied. Returning null app instance id");
                }
                return appInstanceId;
            }
            case 12:
                runCallback();
                return null;
            case 13:
                return runCrashReportTask();
            case 14:
                runCallback();
                return null;
            default:
                return runCrashReportTask();
        }
    }

    public BackgroundTask(Object argument, Object target, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    public BackgroundTask(ClickListener clickListener) {
        this.kind = 0;
        this.target = clickListener;
    }
}
