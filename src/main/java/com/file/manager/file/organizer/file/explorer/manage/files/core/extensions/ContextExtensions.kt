package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.model2.Audio
import app.model2.FileDirItem
import com.file.manager.file.organizer.file.explorer.manage.files.AppClass
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.helpers.PreferenceHelper
import java.io.File

// ---------------------------------------------------------------------------------------------
// Preferences: every name below is the app's one preferences holder (BaseConfig, file "Prefs"),
// the instance AppClass creates at start.

/** The app's preferences holder. */
val Context.config: PreferenceHelper
    get() = (applicationContext as? AppClass)?.config ?: PreferenceHelper(applicationContext ?: this)

/**
 * Every alias from here down returns Context.config. When the application object is an AppClass,
 * all callers share its holder. Otherwise a new PreferenceHelper is built on each call, around the
 * application context, or around this context when that is null.
 */
fun config(context: Context): PreferenceHelper = context.config

@JvmName("configOf")
fun getConfig(context: Context): PreferenceHelper = context.config

fun getAppConfig(context: Context): PreferenceHelper = context.config

fun appConfig(context: Context): PreferenceHelper = context.config

fun baseConfig(context: Context): PreferenceHelper = context.config

val Context.prefs: PreferenceHelper get() = config

fun Context.prefs(): PreferenceHelper = config

val Context.preferences: PreferenceHelper get() = config

fun Context.preferences(): PreferenceHelper = config

@JvmName("preferencesOf")
fun preferences(context: Context): PreferenceHelper = context.config

val Context.appPrefs: PreferenceHelper get() = config

/**
 * A different JVM name is needed because the getter of the appPrefs property already takes the JVM
 * name getAppPrefs(Context).
 */
@JvmName("appPrefsOf")
fun Context.getAppPrefs(): PreferenceHelper = config

fun Context.appPreferences(): PreferenceHelper = config

val Context.preferenceHelper: PreferenceHelper get() = config

fun Context.preferenceHelper(): PreferenceHelper = config

@JvmName("preferenceHelperOf")
fun preferenceHelper(context: Context): PreferenceHelper = context.config

/**
 * The getter of the preferenceHelper property already compiles to getPreferenceHelper(Context), so
 * this extension gets its own JVM name.
 */
@JvmName("preferenceHelperOfContext")
fun Context.getPreferenceHelper(): PreferenceHelper = config

fun Context.appSettings(): PreferenceHelper = config

fun Context.settingsPrefs(): PreferenceHelper = config

fun Context.settingsOf(): PreferenceHelper = config

@JvmName("settingsOfContext")
fun settingsOf(context: Context): PreferenceHelper = context.config

fun Context.lockPrefs(): PreferenceHelper = config

fun Context.lockSettings(): PreferenceHelper = config

val Context.lockPreferences: PreferenceHelper get() = config

/**
 * The getter of the lockPreferences property already holds the JVM name
 * getLockPreferences(Context).
 */
@JvmName("lockPreferencesOf")
fun Context.getLockPreferences(): PreferenceHelper = config

fun Context.getLockPrefs(): PreferenceHelper = config

fun Context.getSafeFolderPrefs(): PreferenceHelper = config

fun Context.storageRootOf(): PreferenceHelper = config

fun Context.notifier(): PreferenceHelper = config

fun Context.safeFolders(): PreferenceHelper = config

/** Reads the preferences holder once, as list adapters do when they are created. */
fun Context.applyDefaults(): PreferenceHelper = config

fun Context.configureActivity(): PreferenceHelper = config

// ---------------------------------------------------------------------------------------------
// Messages

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [action] on the main thread: at once when already there, else posted. */
fun runOnMainThread(action: () -> Unit) {
    // On the main thread the action runs before this call returns, so it also runs before any code
    // that follows the call. From any other thread it is queued on the shared main-looper handler
    // and runs later.
    if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
}

/** Shows a toast (on the main thread, whichever thread calls). [length] is Toast.LENGTH_SHORT or LENGTH_LONG. */
fun Context.showToast(msg: String, length: Int = Toast.LENGTH_SHORT) {
    // The toast is built on the application context, and on this context only when there is none.
    // The posted lambda therefore keeps no activity alive.
    val context = applicationContext ?: this
    // Toast.makeText needs a thread with a Looper, so the toast is always built and shown on the
    // main thread, even when the call comes from a worker.
    runOnMainThread {
        try {
            Toast.makeText(context, msg, length).show()
        } catch (e: Exception) {
            // A failure is logged and not rethrown. In the posted case an exception would
            // otherwise surface on the main thread.
            logError("showToast", e)
        }
    }
}

/**
 * The resource is resolved on the calling thread with this context. Only the resulting text is
 * passed to the main thread.
 */
fun Context.showToast(id: Int, length: Int = Toast.LENGTH_SHORT) = showToast(getString(id), length)

fun showToast(length: Int, context: Context, msg: String) = context.showToast(msg, length)

fun Context.showToastMessage(msg: String) = showToast(msg)

fun Context.showToastOnMainThread(msg: String) = showToast(msg)

@JvmName("showToastOnMainThreadOf")
fun showToastOnMainThread(length: Int, context: Context, msg: String) = context.showToast(msg, length)

fun showToastResWithDuration(context: Context, id: Int, length: Int) = context.showToast(id, length)

fun Context.toast(id: Int, length: Int = Toast.LENGTH_SHORT) = showToast(id, length)

fun Context.toast(msg: String, length: Int = Toast.LENGTH_SHORT) = showToast(msg, length)

@JvmName("toastOf")
fun toast(context: Context, id: Int, length: Int = Toast.LENGTH_SHORT) = context.showToast(id, length)

@JvmName("toastTextOf")
fun toast(context: Context, msg: String, length: Int = Toast.LENGTH_SHORT) = context.showToast(msg, length)

fun Context.showMessage(msg: String) = showToast(msg)

fun showMessage(length: Int, context: Context, msg: String) = context.showToast(msg, length)

/** Shows the error's message, or the generic error text when it has none. */
fun Context.showErrorToast(e: Throwable, length: Int = Toast.LENGTH_LONG) {
    // Messages that are blank count as missing. For example, an exception whose message is null,
    // or whose message is "  ", shows the unknown_error_occurred text.
    showToast(e.message?.takeIf { it.isNotBlank() } ?: getString(R.string.unknown_error_occurred), length)
}

fun Context.showErrorToast(id: Int, length: Int = Toast.LENGTH_LONG) = showToast(id, length)

fun Context.showExceptionToast(e: Throwable) = showErrorToast(e)

// ---------------------------------------------------------------------------------------------
// Network and services

/** Whether a network with internet access is connected. */
fun Context.isNetworkAvailable(): Boolean {
    // Without a connectivity service the answer is false, not an exception.
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // When there is no active network, activeNetwork is null and so are the capabilities, so
        // the result is false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // NET_CAPABILITY_INTERNET means the network claims to reach the internet. The method does
        // not check whether that reach has been validated.
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    } else {
        // Before API 23 the older NetworkInfo is used, and a missing active network counts as
        // disconnected.
        @Suppress("DEPRECATION")
        manager.activeNetworkInfo?.isConnected == true
    }
}

@JvmName("isNetworkAvailableOf")
fun isNetworkAvailable(context: Context): Boolean = context.isNetworkAvailable()

fun Context.isNetworkConnected(): Boolean = isNetworkAvailable()

fun Context.isConnected(): Boolean = isNetworkAvailable()

@JvmName("isConnectedOf")
fun isConnected(context: Context): Boolean = context.isNetworkAvailable()

/** Ads are requested only with a network. */
fun Context.canLoadAds(): Boolean = isNetworkAvailable()

fun Context.canShowAds(): Boolean = isNetworkAvailable()

@JvmName("canShowAdsOf")
fun canShowAds(context: Context): Boolean = context.isNetworkAvailable()

fun Context.shouldShowAds(): Boolean = isNetworkAvailable()

/** Whether a service of this app of the given class is running. */
fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    // Without an activity manager the result is false.
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
    // Int.MAX_VALUE puts no limit on the list. Entries are matched on the service's full class
    // name. On newer Android versions this deprecated call returns only the caller's own services.
    @Suppress("DEPRECATION")
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
}

@JvmName("isServiceRunningOf")
fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean = context.isServiceRunning(serviceClass)

fun Context.isMyServiceRunning(serviceClass: Class<*>): Boolean = isServiceRunning(serviceClass)

@JvmName("isMyServiceRunningOf")
fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean = context.isServiceRunning(serviceClass)

// ---------------------------------------------------------------------------------------------
// Storage permission

/** Whether the app may read and write shared storage (all-files access from Android 11). */
fun Context.hasStoragePermission(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // From Android 11 the answer is true only when all-files access has been granted. A plain
        // storage permission does not count there.
        Environment.isExternalStorageManager()
    } else {
        // Before Android 11, having WRITE_EXTERNAL_STORAGE granted counts as full access.
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
    }

@JvmName("hasStoragePermissionOf")
fun hasStoragePermission(context: Context): Boolean = context.hasStoragePermission()

// ---------------------------------------------------------------------------------------------
// Storages and paths

fun Context.getExternalStoragePath(): String = config.sdCardPath

@JvmName("getExternalStoragePathOf")
fun getExternalStoragePath(context: Context): String = context.config.sdCardPath

/**
 * An empty sdCardPath in the preferences is taken to mean that no SD card is known.
 */
fun Context.hasExternalStorage(): Boolean = config.sdCardPath.isNotEmpty()

/** The internal storage's root folder. */
fun Context.getStorageInfo(): File = File(config.internalStoragePath)

@JvmName("getStorageInfoOf")
fun getStorageInfo(context: Context): File = context.getStorageInfo()

fun Context.getRootPath(): String = config.internalStoragePath

val Context.storageRoot: String get() = config.internalStoragePath

fun getDefaultPath(context: Context): String = context.config.internalStoragePath

/** The icon of the SD card row. */
fun Context.storageIcon(): Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_device_storage)

/** Paths outside the internal storage, the SD card and USB storage (system folders). */
fun Context.isRootPath(path: String): Boolean =
    !(isPathOnInternal(path) || isPathOnSd(path) || isPathOnOtg(path) || path.startsWith("content://"))

@JvmName("isRootPathOf")
fun isRootPath(context: Context, path: String): Boolean = context.isRootPath(path)

fun Context.isInternalPath(path: String): Boolean = isPathOnInternal(path)

fun Context.isPathOnInternalStorage(path: String): Boolean = isPathOnInternal(path)

fun Context.isInternalStorage(path: String): Boolean = isPathOnInternal(path)

fun Context.isOnSdCard(file: File): Boolean = isPathOnSd(file.absolutePath)

@JvmName("isOnSdCardOf")
fun isOnSdCard(context: Context, file: File): Boolean = context.isPathOnSd(file.absolutePath)

/** Files in the app's own folders (its private storage and Android/data/<package>). */
fun Context.isInAppStorage(path: String): Boolean =
    path.startsWith(filesDir.parent ?: filesDir.absolutePath) ||
        getExternalFilesDirs(null).filterNotNull().any { path.startsWith(it.parentFile?.absolutePath ?: it.absolutePath) }

/** The name of a storage root as the screens show it. */
fun Context.getHumanReadablePath(basePath: String): String = when (basePath) {
    "/" -> getString(R.string.root)
    // The branches are checked in order, so "/" always wins. A base that matches none of them,
    // including one no branch knows, is shown as external storage.
    config.internalStoragePath -> getString(R.string.internal_storage)
    // When otgPath is empty, only an empty basePath lands on this branch.
    otgPath -> getString(R.string.usb)
    else -> getString(R.string.external_storage)
}

/** A path with its storage root replaced by the root's name, e.g. "Internal storage/DCIM". */
fun Context.humanizePath(path: String): String {
    // Trailing slashes are removed first. For example, "/storage/emulated/0/DCIM/" becomes
    // "/storage/emulated/0/DCIM".
    val trimmed = path.trimEnd('/')
    // The base is looked up from the path as it was given, before trimming.
    val base = getBasePath(path)
    // For the root "/" the name is put in front of the whole path, so "/system" becomes the root
    // name followed by "/system". For any other base, the first literal occurrence of the base is
    // replaced; this is not a regex match. For example, "/storage/emulated/0/DCIM" becomes the
    // internal storage name followed by "/DCIM".
    return if (base == "/") "${getHumanReadablePath(base)}$trimmed" else trimmed.replaceFirst(base, getHumanReadablePath(base))
}

fun Context.getRelativePath(path: String): String = humanizePath(path)

fun getDisplayName(context: Context, path: String): String = context.humanizePath(path)

// ---------------------------------------------------------------------------------------------
// Safe folder: files moved into it are kept in a hidden folder of the app on internal storage.

fun Context.safeFolderPath(): String = "${config.internalStoragePath}/.SafeFolder"

/**
 * Unlike safeFolderPath(), this function creates the folder and any missing parents. It does so on
 * every call.
 */
fun getSafeFolderPath(context: Context): String {
    val path = context.safeFolderPath()
    // The result of mkdirs is ignored, so the path is returned even when the folder could not be
    // created.
    File(path).mkdirs()
    return path
}

/**
 * The check is a plain prefix test on the string and does not look up the file system.
 */
fun Context.isSafeFolder(path: String): Boolean = path.startsWith(safeFolderPath())

fun isInSafeFolder(context: Context, path: String): Boolean = context.isSafeFolder(path)

/** The file itself when it is in the safe folder, else where it lies in the safe folder. */
fun getSafeFile(context: Context, file: File): File =
    if (context.isSafeFolder(file.absolutePath)) file else File(getSafeFolderPath(context), file.name)

// ---------------------------------------------------------------------------------------------
// MediaStore

/** Runs [callback] for each row of a query; failures are logged (and shown with [showErrors]). */
fun Context.queryMediaStore(
    uri: Uri,
    projection: Array<String>,
    where: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null,
    showErrors: Boolean = false,
    callback: (cursor: Cursor) -> Unit
) {
    // Exceptions from the query and from the callback are both caught here, so an error in one row
    // stops the rows after it.
    try {
        // use closes the cursor on every exit. A null cursor from the resolver means the callback
        // never runs.
        contentResolver.query(uri, projection, where, selectionArgs, sortOrder)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // The loop is a do-while that runs only after moveToFirst succeeds, so an empty
                // result never calls the callback.
                do {
                    callback(cursor)
                } while (cursor.moveToNext())
            }
        }
    } catch (e: Exception) {
        logError("queryMediaStore", e)
        // Errors are always logged, and they are shown to the user only on request.
        if (showErrors) showErrorToast(e)
    }
}

/**
 * No selection arguments are passed, so where has to be complete in itself. Failures are never
 * shown to the user.
 */
fun Context.queryMediaItems(
    uri: Uri,
    projection: Array<String>,
    where: String? = null,
    sortOrder: String? = null,
    callback: (cursor: Cursor) -> Unit
) = queryMediaStore(uri, projection, where, null, sortOrder, false, callback)

/** Adds the paths to the media store again (or drops them when they no longer exist). */
fun Context.scanPaths(paths: List<String>, callback: (() -> Unit)?) {
    // The scanner calls back once per path, so with no paths the callback would never come. It is
    // invoked at once instead.
    if (paths.isEmpty()) {
        callback?.invoke()
        return
    }
    // The counter starts at the number of paths and goes down once per completed scan. The
    // callback fires only after the last scan, when the counter reaches 0.
    var left = paths.size
    // A null MIME type array lets the scanner infer the types from the file extensions.
    MediaScannerConnection.scanFile(applicationContext ?: this, paths.toTypedArray(), null) { _, _ ->
        synchronized(paths) {
            // The completion callbacks can arrive on a thread other than the caller's, so the
            // counter is changed under a lock on the list object.
            left--
            if (left == 0) callback?.invoke()
        }
    }
}

fun rescanPaths(context: Context, paths: List<String>, callback: (() -> Unit)?) = context.scanPaths(paths, callback)

/** The audio at [path] from the media store, or null when it is not there. */
fun getAudioModel(context: Context, path: String): Audio? = findAudio(context, path)

fun findAudio(context: Context, path: String?): Audio? {
    // A null or empty path returns null without running a query.
    if (path.isNullOrEmpty()) return null
    var audio: Audio? = null
    // The DATA column is matched exactly against the path, with the path bound as an argument.
    context.queryMediaStore(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM_ARTIST,
            MediaStore.Audio.Media.TRACK,
            MediaStore.Audio.Media.YEAR,
            MediaStore.Audio.Media.DURATION,
        ),
        "${MediaStore.Audio.Media.DATA} = ?",
        arrayOf(path)
    ) { cursor ->
        if (audio == null) audio = cursor.toAudio()
    }
    // Only the first matching row is kept, and the later rows are ignored. The result stays null
    // when nothing matches or the query fails.
    return audio
}

private fun Cursor.toAudio(): Audio {
    // A missing DATA value becomes "". That empty path then gives the folder "root", because
    // File("") has no parent.
    val path = stringOf(MediaStore.Audio.Media.DATA) ?: ""
    // TRACK and YEAR are read as longs and narrowed to Int. DATE_MODIFIED is stored in seconds and
    // turned into milliseconds; for example, 1_700_000_000 becomes 1_700_000_000_000. When the
    // display name is null, it is derived from the path with getFilenameFromPath.
    return Audio(
        longOf(MediaStore.Audio.Media._ID),
        longOf(MediaStore.Audio.Media.TRACK).toInt(),
        longOf(MediaStore.Audio.Media.YEAR).toInt(),
        longOf(MediaStore.Audio.Media.DURATION),
        path,
        stringOf(MediaStore.Audio.Media.DISPLAY_NAME) ?: path.getFilenameFromPath(),
        longOf(MediaStore.Audio.Media.SIZE),
        longOf(MediaStore.Audio.Media.DATE_MODIFIED) * 1000,
        File(path).parentFile?.name ?: "root",
        longOf(MediaStore.Audio.Media.ALBUM_ID),
        stringOf(MediaStore.Audio.Media.ALBUM) ?: "",
        longOf(MediaStore.Audio.Media.ARTIST_ID),
        stringOf(MediaStore.Audio.Media.ARTIST) ?: "",
        stringOf(MediaStore.Audio.Media.ALBUM_ARTIST) ?: "",
    )
}

/** The file at [path] as a FileDirItem, or null when it does not exist. */
fun Context.findFileItem(path: String): FileDirItem? {
    val file = File(path)
    // A path that does not exist gives null, and no item is built for it.
    return if (file.exists()) file.toFileDirItem() else null
}

/**
 * Resolves a content:// or file:// URI another app opened the app with: gives [callback] the
 * display name, a path to read it from (the file path when the media store knows it, else the
 * URI), the size and the modification time.
 */
fun Context.findRealPath(uri: Uri, callback: (name: String, path: String, size: Long, modified: Long) -> Unit) {
    // A URI without a scheme is handled like a file URI. Its path is read straight from disk, and
    // the content resolver is never asked.
    if (uri.scheme == "file" || uri.scheme == null) {
        // A null path becomes File(""), so the callback still runs.
        val file = File(uri.path ?: "")
        callback(file.name, file.absolutePath, file.length(), file.lastModified())
        return
    }
    // These defaults are the ones handed to the callback when the query fails, returns null or has
    // no rows.
    var name = uri.lastPathSegment?.getFilenameFromPath() ?: ""
    var path = uri.toString()
    var size = 0L
    var modified = 0L
    try {
        // A null projection asks the provider for all of its columns.
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // The name from the last path segment is replaced only when the provider gives a
                // non-null display name.
                cursor.stringOf(OpenableColumns.DISPLAY_NAME)?.let { name = it }
                size = cursor.longOf(OpenableColumns.SIZE)
                cursor.stringOf(MediaStore.MediaColumns.DATA)?.takeIf { File(it).exists() }?.let { path = it }
                // The provider gives seconds, which are turned into milliseconds for the callback.
                modified = cursor.longOf(MediaStore.MediaColumns.DATE_MODIFIED) * 1000
            }
        }
    } catch (e: Exception) {
        // A failed query is only logged, and the callback still receives the default values.
        logError("findRealPath", e)
    }
    // When the provider gave no time but a file path was found, the file's own modification time
    // is used. For a content URI the time stays 0.
    if (modified == 0L && !path.startsWith("content://")) modified = File(path).lastModified()
    // The callback is called exactly once on every path through this function, synchronously on
    // the calling thread.
    callback(name, path, size, modified)
}

@JvmName("findRealPathOf")
fun findRealPath(context: Context, uri: Uri, callback: (name: String, path: String, size: Long, modified: Long) -> Unit) =
    context.findRealPath(uri, callback)

fun getFileInfoFromUri(
    context: Context,
    uri: Uri?,
    callback: (name: String, path: String, size: Long, modified: Long) -> Unit
) {
    // For a null URI the callback is never invoked, so the caller gets no result at all.
    if (uri != null) context.findRealPath(uri, callback)
}

// ---------------------------------------------------------------------------------------------
// Dates

/** The date pattern of the date labels (the stored one, else one from the system's format). */
fun Context.dateFormatOf(): String = config.dateFormatPattern

/** The time pattern of the date labels, by the system's 12/24 hour setting. */
fun Context.dateLabel(): String = config.timeFormatPattern

// ---------------------------------------------------------------------------------------------
// Running on the main thread while an activity lives

/** Runs [action] on the main thread unless the context is a finishing or destroyed activity. */
fun runOnUi(context: Context, action: () -> Unit) {
    runOnMainThread {
        // A context that is not an Activity always runs the action.
        val activity = context as? Activity
        // The activity's state is checked when the action actually runs on the main thread, not
        // when it is posted. An activity that finishes in between is therefore skipped.
        if (activity == null || !(activity.isFinishing || activity.isDestroyed)) action()
    }
}
