/*
 * Context and Activity extensions for the file screens: opening, sharing, deleting, renaming,
 * moving, permissions, system bars, theme, printing, dialogs and running code on the main thread.
 * Many public names forward unchanged to one worker such as openWith, deleteFiles, shareUris or
 * listDirectoryAsync, so a change in behaviour belongs in that worker. File operations run on a
 * plain background thread through runInBackgroundThenMain and report a Boolean on the main thread.
 * Content URIs, restricted SAF roots and OTG paths go through DocumentFile; most other paths go
 * through java.io.File. Launches that can fail catch the exception and show a toast instead of
 * crashing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.extensions

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import android.provider.DocumentsContract
import android.provider.Settings
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.model2.FileDirItem
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

// ---------------------------------------------------------------------------------------------
// Opening files. openAsType: 0 by the file's own type, 1 as text, 2 as an image, 3 as audio,
// 4 as a video, 5 as any file.

private fun openAsMimeType(path: String, openAsType: Int): String = when (openAsType) {
    // Any openAsType outside 1 to 5, including 0, takes the else branch and uses the type from the
    // file's extension.
    1 -> "text/plain"
    2 -> "image/*"
    3 -> "audio/*"
    4 -> "video/*"
    5 -> "*/*"
    else -> path.getMimeType()
}

/** Opens a file in another app (with [forceChooser], always through the app chooser). */
fun Activity.openWith(path: String, forceChooser: Boolean = false, openAsType: Int = 0) {
    // If getFileUri throws, the error is shown as a toast and nothing is opened.
    val uri = try {
        getFileUri(path)
    } catch (e: Exception) {
        showErrorToast(e)
        return
    }
    val mimeType = openAsMimeType(path, openAsType)
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, mimeType)
        // The receiving app can read the file only through this grant.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // An APK opens in a new task, so the installer does not join this activity's task.
        if (mimeType == "application/vnd.android.package-archive") {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
    // When no app handles the type, ActivityNotFoundException shows a generic message; any other
    // failure shows its own error.
    try {
        startActivity(if (forceChooser) Intent.createChooser(intent, getString(R.string.app_name)) else intent)
    } catch (e: ActivityNotFoundException) {
        showToast(R.string.unknown_error_occurred)
    } catch (e: Exception) {
        showErrorToast(e)
    }
}

@JvmName("openWithOf")
fun openWith(activity: Activity, path: String, forceChooser: Boolean = false, openAsType: Int = 0) =
    activity.openWith(path, forceChooser, openAsType)

fun Activity.openFile(path: String, forceChooser: Boolean = false, openAsType: Int = 0) =
    openWith(path, forceChooser, openAsType)

@JvmName("openFileOf")
fun openFile(activity: Activity, path: String, forceChooser: Boolean = false, openAsType: Int = 0) =
    activity.openWith(path, forceChooser, openAsType)

/**
 * Always opens the file by its own type.
 */
fun Activity.openFileWith(path: String, forceChooser: Boolean = false) = openWith(path, forceChooser, 0)

fun Activity.openWithApp(path: String, forceChooser: Boolean = false, openAsType: Int = 0) =
    openWith(path, forceChooser, openAsType)

fun Activity.showFile(path: String, forceChooser: Boolean = false, openAsType: Int = 0) =
    openWith(path, forceChooser, openAsType)

/** Opens an APK with the package installer. */
fun Activity.installApk(path: String, forceChooser: Boolean = false, openAsType: Int = 0) =
    openWith(path, forceChooser, openAsType)

fun openApk(activity: Activity, path: String, forceChooser: Boolean = false, openAsType: Int = 0) =
    activity.openWith(path, forceChooser, openAsType)

/** Opens the first of [paths]. */
fun Activity.openPaths(paths: List<String>) {
    // Only the first path is opened; an empty list does nothing.
    paths.firstOrNull()?.let { openWith(it) }
}

/** Opens a file in another app; a Context that is no activity starts it in a new task. */
fun Context.openItem(path: String, needToPickApp: Boolean = false) {
    // An activity goes through openWith and its error handling. Any other context needs
    // FLAG_ACTIVITY_NEW_TASK to start an activity.
    if (this is Activity) {
        openWith(path, needToPickApp)
        return
    }
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(getFileUri(path), path.getMimeType())
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        startActivity(if (needToPickApp) Intent.createChooser(intent, getString(R.string.app_name)) else intent)
    } catch (e: Exception) {
        showErrorToast(e)
    }
}

// ---------------------------------------------------------------------------------------------
// Sharing

/** Shares the files at [paths] through the system share sheet. */
fun Activity.shareFiles(paths: List<String>) {
    // A path whose URI cannot be made is logged and left out; the remaining files are still
    // shared.
    val uris = ArrayList<Uri>()
    for (path in paths) {
        try {
            uris.add(getFileUri(path))
        } catch (e: Exception) {
            logError("shareFiles", e)
        }
    }
    shareUris(uris, paths.map { it.getMimeType() })
}

@JvmName("shareFilesOf")
fun shareFiles(activity: Activity, paths: List<String>) = activity.shareFiles(paths)

fun Activity.sharePaths(paths: List<String>) = shareFiles(paths)

/** Shares content URIs (given as strings) through the system share sheet. */
fun Activity.shareFileUris(uris: List<String>) {
    // The content resolver's type is used first. When it has none, the type from the string's
    // extension is used.
    shareUris(uris.map { Uri.parse(it) }, uris.map { contentResolver.getType(Uri.parse(it)) ?: it.getMimeType() })
}

private fun Activity.shareUris(uris: List<Uri>, mimeTypes: List<String>) {
    // An empty list shares nothing and never opens the chooser.
    if (uris.isEmpty()) return
    val mimeType = mimeTypes.distinct().let { types ->
        when {
            types.size == 1 -> types[0]
            types.map { it.substringBefore('/') }.distinct().size == 1 -> types[0].substringBefore('/') + "/*"
            else -> "*/*"
        }
    }
    val intent = Intent().apply {
        // A single URI uses ACTION_SEND with one stream; more URIs use ACTION_SEND_MULTIPLE with a
        // list.
        if (uris.size == 1) {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            action = Intent.ACTION_SEND_MULTIPLE
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
        }
        type = mimeType
        // Every URI is also put into ClipData, which the read grant below covers, so the receiving
        // app may open each stream and not only the first.
        clipData = ClipData.newRawUri(null, uris[0]).also { clip ->
            uris.drop(1).forEach { clip.addItem(ClipData.Item(it)) }
        }
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    try {
        // The chooser is always shown, with the share string as its title.
        startActivity(Intent.createChooser(intent, getString(R.string.action_share)))
    } catch (e: Exception) {
        showErrorToast(e)
    }
}

// ---------------------------------------------------------------------------------------------
// Deleting, renaming and moving. The work runs off the main thread; callbacks run on the main
// thread with whether everything succeeded.

private fun runInBackgroundThenMain(work: () -> Boolean, callback: ((Boolean) -> Unit)?) {
    // Each operation gets a new Thread. An exception from work is logged and becomes false.
    Thread {
        val result = try {
            work()
        } catch (e: Exception) {
            logError("file operation", e)
            false
        }
        // The post happens whether the work succeeded, failed or threw; a null callback is simply
        // skipped inside it.
        Handler(Looper.getMainLooper()).post { callback?.invoke(result) }
    }.start()
}

/**
 * Deletes one file or folder at once (a folder with content only with [allowDeleteFolder]) and
 * drops it from the media store.
 */
fun Context.deleteItemNow(item: FileDirItem, allowDeleteFolder: Boolean): Boolean {
    val path = item.path
    // DocumentFile is used for content URIs, restricted SAF roots, OTG paths, and SD paths that
    // have a granted tree but cannot be written directly. Every other path uses File.
    val deleted = if (path.startsWith("content://") || isRestrictedSafRoot(path) || isPathOnOtg(path) ||
        (isPathOnSd(path) && config.treeUri.isNotEmpty() && !File(path).canWrite())
    ) {
        val document = getDocumentFile(path)
        when {
            document == null || !document.exists() -> false
            // A folder with content is kept unless allowDeleteFolder is set; an empty folder is
            // deleted either way.
            document.isDirectory && !allowDeleteFolder && document.listFiles().isNotEmpty() -> false
            else -> document.delete()
        }
    } else {
        val file = File(path)
        when {
            // On the File route a missing file counts as deleted, so deleting twice succeeds. On
            // the document route a missing document counts as a failure.
            !file.exists() -> true
            // Without allowDeleteFolder, File.delete fails on a non-empty folder and returns
            // false.
            file.isDirectory && allowDeleteFolder -> file.deleteRecursively()
            else -> file.delete()
        }
    }
    // Only file paths are rescanned, so the media store drops the removed entry; content URIs are
    // not scanned.
    if (deleted && !path.startsWith("content://")) scanPaths(listOf(path), null)
    return deleted
}

fun Activity.deleteFiles(files: List<FileDirItem>, allowDeleteFolder: Boolean, callback: ((Boolean) -> Unit)?) {
    // The application context is kept instead of the activity, so the background thread does not
    // hold on to the activity.
    val appContext = applicationContext
    // The list is copied before the thread starts, so later changes to the caller's list do not
    // affect the deletion.
    val items = ArrayList(files)
    // map runs every delete before all checks the results, so one failure does not stop the rest.
    // The result is true only if every item was deleted, and an empty list gives true.
    runInBackgroundThenMain({ items.map { appContext.deleteItemNow(it, allowDeleteFolder) }.all { it } }, callback)
}

fun Activity.deleteFiles(item: FileDirItem, allowDeleteFolder: Boolean, callback: ((Boolean) -> Unit)?) =
    deleteFiles(listOf(item), allowDeleteFolder, callback)

/**
 * Renamed for Java for the same static-signature reason as openWithOf.
 */
@JvmName("deleteFilesOf")
fun deleteFiles(activity: Activity, files: List<FileDirItem>, allowDeleteFolder: Boolean, callback: ((Boolean) -> Unit)?) =
    activity.deleteFiles(files, allowDeleteFolder, callback)

/**
 * This name and the ones below forward to deleteFiles unchanged; none of them shows a confirmation
 * or asks for a permission first.
 */
fun Activity.deleteFileItems(files: List<FileDirItem>, allowDeleteFolder: Boolean, callback: ((Boolean) -> Unit)?) =
    deleteFiles(files, allowDeleteFolder, callback)

fun Activity.deleteItems(files: List<FileDirItem>, allowDeleteFolder: Boolean, callback: ((Boolean) -> Unit)?) =
    deleteFiles(files, allowDeleteFolder, callback)

fun Activity.deleteFilesWithConfirm(files: List<FileDirItem>, allowDeleteFolder: Boolean, callback: ((Boolean) -> Unit)?) =
    deleteFiles(files, allowDeleteFolder, callback)

fun Activity.confirmDelete(files: List<FileDirItem>, allowDeleteFolder: Boolean, callback: ((Boolean) -> Unit)?) =
    deleteFiles(files, allowDeleteFolder, callback)

fun Activity.requestSafPermission(files: List<FileDirItem>, allowDeleteFolder: Boolean, callback: ((Boolean) -> Unit)?) =
    deleteFiles(files, allowDeleteFolder, callback)

/**
 * transferItem deletes the item; it moves nothing.
 */
fun Activity.transferItem(item: FileDirItem, allowDeleteFolder: Boolean, callback: ((Boolean) -> Unit)?) =
    deleteFiles(listOf(item), allowDeleteFolder, callback)

/**
 * Deletes one item in the background like deleteFiles, but needs only a Context, not an Activity.
 */
fun Context.confirmFileAction(item: FileDirItem, allowDeleteFolder: Boolean, callback: ((Boolean) -> Unit)?) {
    val appContext = applicationContext ?: this
    runInBackgroundThenMain({ appContext.deleteItemNow(item, allowDeleteFolder) }, callback)
}

/** Deletes one file or folder; a failure is reported with a toast when [showToast] is set. */
fun Context.deleteFileDirItem(item: FileDirItem, showToast: Boolean, callback: ((Boolean) -> Unit)?) {
    // The original context is kept for the toast, while the background work uses the application
    // context.
    val context = this
    val appContext = applicationContext ?: this
    // Folders are always deleted together with their content here.
    runInBackgroundThenMain({ appContext.deleteItemNow(item, true) }) { success ->
        if (!success && showToast) context.showToast(R.string.unknown_error_occurred)
        callback?.invoke(success)
    }
}

@JvmName("deleteFileDirItemOf")
fun deleteFileDirItem(context: Context, item: FileDirItem, showToast: Boolean, callback: ((Boolean) -> Unit)?) =
    context.deleteFileDirItem(item, showToast, callback)

/** Renames a file or folder in place; [newName] is the new last segment. */
fun Context.renameItemNow(path: String, newName: String): Boolean {
    // The new path is the parent plus newName. trimEnd avoids a double slash: a parent of /sdcard/
    // gives /sdcard/c.txt, not /sdcard//c.txt.
    val newPath = "${path.getParentPath().trimEnd('/')}/$newName"
    // An unchanged path succeeds without touching the file.
    if (newPath == path) return true
    // Content URIs, restricted SAF roots and OTG paths are renamed through DocumentFile, which
    // takes only the new name; everything else uses File.renameTo with the full new path.
    val renamed = if (path.startsWith("content://") || isRestrictedSafRoot(path) || isPathOnOtg(path)) {
        getDocumentFile(path)?.renameTo(newName) == true
    } else {
        File(path).renameTo(File(newPath))
    }
    // Both the old and the new path are scanned, so the media store drops one entry and adds the
    // other.
    if (renamed && !path.startsWith("content://")) scanPaths(listOf(path, newPath), null)
    return renamed
}

/**
 * Refuses a rename to a blank name (the dialog's empty field leaves only the kept extension) or
 * to a name another item already has, with the messages that creating a folder gives.
 */
private fun Context.renameRefused(path: String, newName: String): Boolean {
    val name = path.getFileName()
    val newPath = "${path.getParentPath().trimEnd('/')}/$newName"
    val message = when {
        // Example: for photo.jpg, an emptied field leaves newName as ".jpg", which equals '.' plus
        // everything after the first dot, so it is refused as empty. A name whose first dot is at
        // index 0 skips this comparison. For archive.tar.gz the comparison is with ".tar.gz".
        newName.isBlank() || (name.indexOf('.') > 0 && newName == ".${name.substringAfter('.')}") -> R.string.empty_name
        // The existence check is skipped when only the letter case changes, so renaming a.txt to
        // A.txt is allowed even where the file system treats both as the same file.
        !newPath.equals(path, ignoreCase = true) && pathExists(newPath) -> R.string.name_taken
        else -> return false
    }
    showToast(message)
    return true
}

fun Activity.renameFile(path: String, newName: String, callback: (Boolean) -> Unit) {
    // A refused name calls back false at once, on the calling thread, after the toast.
    if (renameRefused(path, newName)) return callback(false)
    val appContext = applicationContext
    runInBackgroundThenMain({ appContext.renameItemNow(path, newName) }) { callback(it) }
}

/** Renames a file of the safe folder (which stays out of the media store). */
fun Activity.renameSafeFolderFile(path: String, newName: String, callback: (Boolean) -> Unit) {
    if (renameRefused(path, newName)) return callback(false)
    val newPath = "${path.getParentPath().trimEnd('/')}/$newName"
    // Always uses File.renameTo and does not scan the media store; an unchanged path succeeds at
    // once.
    runInBackgroundThenMain({ newPath == path || File(path).renameTo(File(newPath)) }) { callback(it) }
}

/** Moves a file or folder from [source] to [destination] (copying across storages), then runs [callback]. */
fun Context.moveItemNow(source: String, destination: String): Boolean {
    val from = File(source)
    val to = File(destination)
    // The destination's parent folders are created first, so both the rename and the copy have
    // somewhere to write.
    to.parentFile?.mkdirs()
    // When the rename fails, for example across file systems, the move falls back to copy and then
    // delete.
    if (from.renameTo(to)) return true
    val copied = try {
        // overwrite = true replaces files already at the destination.
        from.copyRecursively(to, overwrite = true)
    } catch (e: Exception) {
        logError("moveItemNow", e)
        false
    }
    // The source is deleted only after a complete copy. If that delete fails the result is false,
    // even though the destination now exists.
    return copied && from.deleteRecursively()
}

/**
 * The outcome is written to extra["success"] on the background thread before the callback is
 * posted. The callback takes no argument and runs whether or not the move worked, so callers read
 * the result from the map.
 */
fun Context.moveItemWithCallback(source: FileDirItem, destination: FileDirItem, extra: MutableMap<String, Any>, callback: () -> Unit) {
    val appContext = applicationContext ?: this
    runInBackgroundThenMain({
        val moved = appContext.moveItemNow(source.path, destination.path)
        extra["success"] = moved
        // Both paths are scanned only after a successful move.
        if (moved) appContext.scanPaths(listOf(source.path, destination.path), null)
        moved
    }) { callback() }
}

/** Moves [source] back to [destination] (a safe folder file to where it came from), then runs [callback]. */
fun recordOperation(
    context: Context,
    source: FileDirItem,
    destination: FileDirItem,
    extra: MutableMap<String, Any>,
    callback: () -> Unit
) = context.moveItemWithCallback(source, destination, extra, callback)

/** Creates a folder (inside a granted tree where the path needs one). */
fun Context.createFolder(path: String): Boolean {
    // On restricted or OTG paths the folder is created through its parent's DocumentFile, one
    // level only; a missing parent gives false.
    if (isRestrictedSafRoot(path) || isPathOnOtg(path)) {
        if (getDocumentFile(path)?.exists() == true) return true
        return getDocumentFile(path.getParentPath())?.createDirectory(path.getFilenameFromPath()) != null
    }
    val file = File(path)
    // mkdirs also creates missing parents. Any existing path, whether a file or a folder, returns
    // true.
    return file.exists() || file.mkdirs()
}

fun Context.findDocumentFile(path: String): DocumentFile? = getDocumentFile(path)

/**
 * SD card and USB paths before Android 11: the app writes there only through the storage's tree,
 * which the user has to grant first.
 */
fun Context.hasRootAccess(path: String): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.R && (isPathOnSd(path) || isPathOnOtg(path))

/** Paths the app writes to only through a granted folder: Android/data and Android/obb from Android 11. */
fun canWriteTo(context: Context, path: String): Boolean = context.isRestrictedSafRoot(path)

// Path kinds under the names callers use.
fun Context.isDirectory(path: String): Boolean = isPathDirectory(path)
fun Context.isFolder(path: String): Boolean = isPathDirectory(path)
fun Context.isAccessible(path: String): Boolean = pathExists(path)
fun Context.isPathAccessible(path: String): Boolean = pathExists(path)
fun Context.isWritablePath(path: String): Boolean = isWritable(path)
fun Context.isPathWritable(path: String): Boolean = isWritable(path)
/**
 * These four names all test for a restricted SAF root.
 */
fun Context.isRestrictedPath(path: String): Boolean = isRestrictedSafRoot(path)
fun Context.isRestrictedSafPath(path: String): Boolean = isRestrictedSafRoot(path)
fun Context.isSafRoot(path: String): Boolean = isRestrictedSafRoot(path)
fun Context.isVirtualFolder(path: String): Boolean = isRestrictedSafRoot(path)
/**
 * These three names test for an OTG path.
 */
fun Context.isTreeUri(path: String): Boolean = isPathOnOtg(path)
fun Context.isSafTree(path: String): Boolean = isPathOnOtg(path)
fun Context.isDocumentTreePath(path: String): Boolean = isPathOnOtg(path)
fun Context.getSafDocumentFile(path: String): DocumentFile? = getDocumentFile(path)
/**
 * All four return the same URI as getFileUri.
 */
fun Context.getUriOf(path: String): Uri = getFileUri(path)
fun Context.toUri(path: String): Uri = getFileUri(path)
fun Context.resolvePath(path: String): Uri = getFileUri(path)
fun Context.getSafUri(path: String): Uri = getFileUri(path)

/** A file as a FileDirItem (for a restricted path, through its document). */
fun Context.resolveDocumentFile(file: File): FileDirItem {
    // Only restricted paths are read through DocumentFile. Other files, and restricted paths with
    // no existing document, are converted directly.
    val document = if (isRestrictedSafRoot(file.absolutePath)) getDocumentFile(file.absolutePath) else null
    return if (document != null && document.exists()) {
        // The child count is set to 0 here.
        FileDirItem(file.absolutePath, document.name ?: file.name, document.isDirectory, 0, document.length(), document.lastModified())
    } else {
        file.toFileDirItem()
    }
}

/**
 * Ignores the context and converts the File directly.
 */
fun Context.toFileItem(file: File): FileDirItem = file.toFileDirItem()

@JvmName("toFileItemOf")
fun toFileItem(context: Context, file: File): FileDirItem = file.toFileDirItem()

// Folder listings under the names callers use: the items reach the callback on the main thread.
fun Context.listFilesAsync(path: String, showHidden: Boolean, getProperSize: Boolean, callback: (ArrayList<FileDirItem>) -> Unit) =
    listDirectoryAsync(path, showHidden, getProperSize, callback)

fun Context.listSafFiles(path: String, showHidden: Boolean, getProperSize: Boolean, callback: (ArrayList<FileDirItem>) -> Unit) =
    listDirectoryAsync(path, showHidden, getProperSize, callback)

fun Context.listChildren(path: String, showHidden: Boolean, getProperSize: Boolean, callback: (ArrayList<FileDirItem>) -> Unit) =
    listDirectoryAsync(path, showHidden, getProperSize, callback)

fun Context.getSafFileItems(path: String, showHidden: Boolean, getProperSize: Boolean, callback: (ArrayList<FileDirItem>) -> Unit) =
    listDirectoryAsync(path, showHidden, getProperSize, callback)

/**
 * Lists synchronously on the calling thread, unlike the async names above, and calls back before
 * it returns.
 */
fun walkDocumentTree(
    context: Context,
    path: String,
    showHidden: Boolean,
    getProperSize: Boolean,
    callback: (ArrayList<FileDirItem>) -> Unit
) = callback(context.listDirectory(path, showHidden, getProperSize))

/** Lists a folder for the storage screen (off the main thread) as MediaFileItems. */
fun loadItems(
    context: Context,
    path: String,
    showHidden: Boolean,
    getProperSize: Boolean,
    callback: (ArrayList<MediaFileItem>) -> Unit
) {
    // The last flag marks a name that starts with a dot; the flag before it is always false here.
    context.listDirectoryAsync(path, showHidden, getProperSize) { items ->
        callback(items.mapTo(ArrayList()) { item ->
            MediaFileItem(
                item.path, item.name, item.isDirectory, item.children, item.size, item.modified,
                false, item.name.startsWith(".")
            )
        })
    }
}

// ---------------------------------------------------------------------------------------------
// Permissions and settings screens

fun Activity.requestStoragePermission() {
    // Both legacy storage permissions are requested together under STORAGE_PERMISSION_REQUEST, and
    // the answer arrives in the activity's permission result callback.
    ActivityCompat.requestPermissions(
        this,
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
        STORAGE_PERMISSION_REQUEST
    )
}

@JvmName("requestStoragePermissionOf")
fun requestStoragePermission(activity: Activity) = activity.requestStoragePermission()

/** Opens the all-files access screen of this app (Android 11 and later). */
fun Activity.requestManageStoragePermission() {
    // Before Android 11 there is no all-files screen, so the runtime permissions are requested
    // instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        requestStoragePermission()
        return
    }
    try {
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        // The package URI opens this app's own entry. If that screen cannot be started, the
        // general list of apps with all-files access opens instead.
        intent.data = Uri.parse("package:$packageName")
        @Suppress("DEPRECATION")
        startActivityForResult(intent, STORAGE_PERMISSION_REQUEST)
    } catch (e: Exception) {
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), STORAGE_PERMISSION_REQUEST)
    }
}

@JvmName("requestManageStoragePermissionOf")
fun requestManageStoragePermission(activity: Activity) = activity.requestManageStoragePermission()

/** Opens the system settings screen of the app [packageName]. */
fun Activity.openAppSettings(packageName: String) {
    // The URI addresses the details screen of the given package, which need not be this app.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    try {
        startActivity(intent)
    } catch (e: Exception) {
        showErrorToast(e)
    }
}

@JvmName("openAppSettingsOf")
fun openAppSettings(activity: Activity, packageName: String) = activity.openAppSettings(packageName)

fun showAppDetails(activity: Activity, packageName: String) = activity.openAppSettings(packageName)

/** The request code of the storage permission requests. */
const val STORAGE_PERMISSION_REQUEST = 1000

// ---------------------------------------------------------------------------------------------
// Screen

fun Context.isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

@JvmName("isLandscapeOf")
fun isLandscape(context: Context): Boolean = context.isLandscape()

/** The status bar's height in pixels. */
fun Context.statusBarHeight(): Int {
    // The dimension is looked up by name in the platform resources. If the name does not exist the
    // id is 0, and so is the returned height.
    @Suppress("DiscouragedApi", "InternalInsetResource")
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun getStatusBarHeight(context: Context): Int = context.statusBarHeight()

/** Whether the device shows an on-screen navigation bar. */
fun Activity.hasNavigationBar(): Boolean {
    @Suppress("DiscouragedApi")
    val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
    // The result is true when the platform resource says the bar is shown, or when the device has
    // no hardware menu key. A device with a menu key and no such resource gives false.
    val shown = id > 0 && resources.getBoolean(id)
    return shown || !ViewConfiguration.get(this).hasPermanentMenuKey()
}

/** The screen's size in pixels. */
val Context.screenSize: Point
    get() = Point(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)

/** The PDF viewer's orientation setting for its menu: whether the screen is in landscape. */
val Context.isPDFRtl: Boolean
    get() = isLandscape()

fun Activity.hideSystemBars(view: View) {
    // Hidden bars come back briefly when the user swipes from the edge, then hide again.
    WindowCompat.getInsetsController(window, view).apply {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

fun Activity.showSystemBars(view: View) {
    WindowCompat.getInsetsController(window, view).show(WindowInsetsCompat.Type.systemBars())
}

fun hideSystemUi(activity: Activity, view: View) = activity.hideSystemBars(view)

fun showSystemUi(activity: Activity, view: View) = activity.showSystemBars(view)

/** Applies the stored app theme ("LIGHT", "DARK" or "SYSTEM_DEFAULT"). */
fun Context.applyAppTheme() {
    // A missing or unknown stored value gives light mode. AppClass calls this in onCreate, so the
    // first screen already opens in the chosen mode.
    AppCompatDelegate.setDefaultNightMode(
        when (config.prefs.getString("app_theme", "LIGHT")) {
            "DARK" -> AppCompatDelegate.MODE_NIGHT_YES
            "SYSTEM_DEFAULT" -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
    )
}

/** Applies the newly chosen theme before the main screen is started again. */
fun resetAppTask(activity: Activity) = activity.applyAppTheme()

/** Brings the main screen's bars back after a full-screen view. */
fun Activity.restoreMainUi() {
    // The old fullscreen window flag is cleared first, and then the bars are shown through the
    // insets controller.
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    showSystemBars(window.decorView)
}

// ---------------------------------------------------------------------------------------------
// Printing

/** Prints a PDF file through the system print service. */
fun Activity.printPdf(path: String, password: String?) {
    val file = File(path)
    val manager = getSystemService(Context.PRINT_SERVICE) as PrintManager
    // The adapter copies the PDF's bytes unchanged, so the print service receives the file exactly
    // as stored.
    val adapter = object : PrintDocumentAdapter() {
        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes,
            cancellationSignal: CancellationSignal,
            callback: LayoutResultCallback,
            extras: Bundle?
        ) {
            // A cancelled layout is reported as cancelled and nothing else is done.
            if (cancellationSignal.isCanceled) {
                callback.onLayoutCancelled()
                return
            }
            val info = PrintDocumentInfo.Builder(file.name)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build()
            // The layout counts as changed only when the attributes differ, which makes the
            // framework call onWrite again. The page count is left unknown.
            callback.onLayoutFinished(info, oldAttributes != newAttributes)
        }

        override fun onWrite(
            pages: Array<out PageRange>,
            destination: ParcelFileDescriptor,
            cancellationSignal: CancellationSignal,
            callback: WriteResultCallback
        ) {
            try {
                // The requested page ranges are ignored: the whole file is written and ALL_PAGES
                // is reported.
                FileInputStream(file).use { input ->
                    FileOutputStream(destination.fileDescriptor).use { output -> input.copyTo(output) }
                }
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
            } catch (e: Exception) {
                // Any read or write error fails the job with the exception's message.
                callback.onWriteFailed(e.message)
            }
        }
    }
    // Passing null attributes lets the print dialog start from its defaults.
    manager.print(file.name, adapter, null)
}

// ---------------------------------------------------------------------------------------------
// Dialogs

fun Fragment.createAlertDialog(): AlertDialog.Builder = MaterialAlertDialogBuilder(requireActivity())

@JvmName("createAlertDialogOf")
fun createAlertDialog(fragment: Fragment): AlertDialog.Builder = fragment.createAlertDialog()

fun dialogBuilder(activity: Activity): AlertDialog.Builder = MaterialAlertDialogBuilder(activity)

/** Creates the dialog of [builder] with [view] and the title [titleId], shows it and hands it to [callback]. */
fun showDialog(activity: Activity, view: View, builder: AlertDialog.Builder, titleId: Int, callback: ((AlertDialog) -> Unit)? = null) {
    // A finishing or destroyed activity gets no dialog, and callback is not called.
    if (activity.isDestroyed || activity.isFinishing) return
    // A titleId of 0 means the dialog has no title.
    val dialog = builder.setView(view).apply { if (titleId != 0) setTitle(titleId) }.create()
    dialog.show()
    // callback receives the dialog after show, so its buttons and views already exist.
    callback?.invoke(dialog)
}

/** Shows the error in a dialog with [title]. */
fun Activity.showErrorDialog(e: Throwable, title: String) {
    // Posted to the main thread so a worker thread can call it. The activity is checked again
    // there, because it may have died before the post runs.
    runOnUiThread {
        if (isDestroyed || isFinishing) return@runOnUiThread
        // An exception without a message shows the generic error text.
        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(e.message ?: getString(R.string.unknown_error))
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}

// ---------------------------------------------------------------------------------------------
// Running work with an activity

private fun Activity.isAlive(): Boolean = !isFinishing && !isDestroyed

/** Runs [action] on the main thread while the activity is alive. */
fun Activity.runOnUiSafely(action: () -> Unit) {
    // The check runs inside the posted block, when it executes, not when it was posted.
    runOnUiThread { if (isAlive()) action() }
}

/**
 * Starts [action] on the main thread while the activity is alive, in its lifecycle scope (so it
 * stops with the activity); the block may suspend.
 */
fun Activity.runOnActivity(action: suspend CoroutineScope.() -> Unit): Job {
    // Any activity that is a LifecycleOwner uses its lifecycleScope. A plain Activity gets a new
    // scope that is not tied to the activity, so only the returned Job can stop it.
    val scope = (this as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
    // isAlive is checked once, when the coroutine starts, not at each suspension.
    return scope.launch(Dispatchers.Main) { if (isAlive()) action() }
}

fun Activity.runWithActivity(action: () -> Unit) = runOnUiSafely(action)

/**
 * onPreBack and onPreUpdate are runOnUiSafely under other names.
 */
fun Activity.onPreBack(action: () -> Unit) = runOnUiSafely(action)

fun Activity.onPreUpdate(action: () -> Unit) = runOnUiSafely(action)

/** Adds the new file at [path] to the media store, then runs [action] on the main thread. */
fun Activity.onPostBack(path: String, action: () -> Unit) {
    // The action waits for the scan to finish, then moves to the main thread and is dropped if the
    // activity has gone meanwhile.
    scanPaths(listOf(path)) { runOnUiSafely(action) }
}

/** Hands the activity to [onSuccess] on the main thread while it is alive. */
fun withActivity(context: Context?, onSuccess: (Activity) -> Unit) {
    // A null context, or one that is not an Activity, does nothing.
    val activity = context as? Activity ?: return
    activity.runOnUiSafely { onSuccess(activity) }
}

/** Starts [block] on the main thread in the owner's lifecycle scope. */
fun LifecycleOwner.launchOnMain(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(Dispatchers.Main, block = block)

@JvmName("launchOnMainOf")
fun launchOnMain(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = owner.launchOnMain(block)

/**
 * These names are all launchOnMain, so their block is cancelled together with the owner's
 * lifecycle scope.
 */
fun LifecycleOwner.launchOnUi(block: suspend CoroutineScope.() -> Unit): Job = launchOnMain(block)

fun LifecycleOwner.launchSuspend(block: suspend CoroutineScope.() -> Unit): Job = launchOnMain(block)

fun LifecycleOwner.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launchOnMain(block)

fun launchLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = owner.launchOnMain(block)

fun launchTask(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = owner.launchOnMain(block)

/** The owner's lifecycle scope. */
fun LifecycleOwner.getScope(): CoroutineScope = lifecycleScope

/** Runs [action] on the main thread in the owner's scope. */
fun LifecycleOwner.withMainDispatcher(action: () -> Unit): Job = lifecycleScope.launch(Dispatchers.Main) { action() }

/** Runs [action] once the owner is started (at once when it already is). */
fun LifecycleOwner.runWhenStarted(action: () -> Unit): Job = lifecycleScope.launch(Dispatchers.Main) {
    // When the owner is already started, action runs without entering withStarted. Otherwise
    // withStarted suspends until STARTED is reached, and if the owner is destroyed first, action
    // never runs.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) action() else lifecycle.withStarted { action() }
}

// ---------------------------------------------------------------------------------------------
// Lists

/** Whether [index] is a valid position of this list. */
fun List<*>?.isNotNullOrEmpty(index: Int): Boolean = this != null && index in indices
