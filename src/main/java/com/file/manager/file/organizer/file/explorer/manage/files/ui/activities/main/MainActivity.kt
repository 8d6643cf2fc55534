/*
 * Hosts the main navigation graph and acts as a shared helper for its screens. It offers view
 * model and network accessors under several names, write-access requests, a delete confirmation
 * and copy/move. Folder access runs through handleSAFDialog, which keeps the caller's callback in
 * pathAccessCallback and launches the folder picker; treeAccess then takes the answer, persists
 * the grant and calls back once. Copy/move first settles name clashes in copyFiles, then runs
 * transfer on the IO dispatcher, then does a media scan and a result step on the main thread.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.broadcast.MultiActionReceiver
import media.MediaScanner
import copymove.CopyCompletionTask
import app.model2.FileDirItem
import app.navigation.NavigationLogger
import app.pip.NetworkChecker
import app.viewmodel2.SessionViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isRestrictedSafPath
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.PhotoViewerViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import di.DiComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The main screen: hosts the main navigation graph (Home, Storage and Settings in MainFragment,
 * and every screen reached from them), hands system Back to the current screen and keeps the
 * shared view models, the network check and the storage access the screens ask for.
 */
class MainActivity : BaseActivity() {

    val photoViewerViewModel: PhotoViewerViewModel by inject()
    val networkHelper: NetworkChecker by inject()
    /**
     * A Lazy holder: the DiComponent is built on the first read of its value, not when the
     * activity is created.
     */
    val dIComponent = lazy { DiComponent() }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for package broadcasts
     * exactly as long as the activity exists.
     */
    private val packageReceiver = MultiActionReceiver(10, this)
    /**
     * Holds the one caller that is waiting on the folder picker; a later request replaces an
     * earlier one that has not been answered.
     */
    private var pathAccessCallback: ((Boolean) -> Unit)? = null

    private val treeAccess = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        val callback = pathAccessCallback
        // The callback is taken and cleared before it runs, so each picker result is delivered
        // once and the activity stops holding the caller.
        pathAccessCallback = null
        if (uri != null) {
            // Persists read and write access to the picked tree so that it survives restarts; a
            // cancelled picker gives a null uri, gets no grant and calls back false.
            contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
        callback?.invoke(uri != null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as NavHostFragment
        // Logs every destination change in the main graph.
        navHost.navController.addOnDestinationChangedListener(NavigationLogger())
        val filter = IntentFilter().apply {
            addAction("android.intent.action.INSTALL_PACKAGE")
            addAction(Intent.ACTION_PACKAGE_ADDED)
            // Without the package data scheme the filter would not match these broadcasts, which
            // carry package: URIs.
            addDataScheme("package")
        }
        // ContextCompat requires an explicit exported or not-exported flag; here it is exported.
        ContextCompat.registerReceiver(this, packageReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When currentScreen() is null, the activity finishes; otherwise the top screen
                // decides what Back does.
                currentScreen()?.onBackPressed() ?: finish()
            }
        })
    }

    override fun onDestroy() {
        // Unregistered before super, matching the registration in onCreate.
        unregisterReceiver(packageReceiver)
        super.onDestroy()
    }

    /** The screen on top of the main graph, which handles Back. */
    private fun currentScreen(): BaseFragment<*>? {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as? NavHostFragment
        // primaryNavigationFragment is the screen the nav host is showing; a top screen that is
        // not a BaseFragment gives null.
        return navHost?.childFragmentManager?.primaryNavigationFragment as? BaseFragment<*>
    }

    /**
     * All three names return the same injected instance, so screens that call any of them share
     * one state.
     */
    fun photoViewerViewModel(): PhotoViewerViewModel = photoViewerViewModel

    fun viewerViewModel(): PhotoViewerViewModel = photoViewerViewModel

    fun getSharedModel(): PhotoViewerViewModel = photoViewerViewModel

    /**
     * Resolved from Koin on every call rather than held in a field.
     */
    fun sharedState(): SessionViewModel = get()

    /**
     * Both names return the same injected NetworkChecker.
     */
    fun networkMonitor(): NetworkChecker = networkHelper

    fun networkManager(): NetworkChecker = networkHelper

    /**
     * Calls back with true when [path] can be written as a file; otherwise asks the user to pick
     * its folder through the system's folder access screen and calls back with the answer.
     */
    fun handleSAFDialog(path: String, callback: (Boolean) -> Unit) {
        val file = File(path)
        // A file is checked through its parent folder, because that is where it gets written; for
        // example, /sdcard/a/b.txt checks /sdcard/a.
        val folder = if (file.isDirectory) file else file.parentFile
        // A path with no parent folder leaves nothing to ask for, so the caller goes on as if the
        // path were writable.
        if (folder == null || folder.canWrite()) {
            callback(true)
            return
        }
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.app_name)
            .setMessage(getString(R.string.start_grant_folder_access, folder.name))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                pathAccessCallback = callback
                // The callback is stored only once the user agrees; a null Uri lets the picker
                // open at its own default location.
                treeAccess.launch(null as Uri?)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback(false) }
            .show()
    }

    /**
     * The same check under another name.
     */
    fun requestPathAccess(path: String, callback: (Boolean) -> Unit) = handleSAFDialog(path, callback)

    /** Asks whether to delete for good (true) or move to the trash (false). */
    fun showDeleteConfirmation(callback: (Boolean) -> Unit) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.start_delete_title)
            .setMessage(R.string.start_delete_message)
            .setPositiveButton(R.string.start_delete_permanently) { _, _ -> callback(true) }
            .setNegativeButton(R.string.start_move_to_trash) { _, _ -> callback(false) }
            .show()
    }

    /**
     * Copies (or moves) [items] into [destinationPath] off the main thread; hidden files inside
     * folders are left out unless [showHidden]. [onDone] runs on the main thread afterwards.
     */
    fun copyMoveFiles(
        items: ArrayList<out FileDirItem>,
        sourcePath: String,
        destinationPath: String,
        isCopy: Boolean,
        showHidden: Boolean,
        onDone: () -> Unit,
    ) {
        // Runs on IO within the activity's lifecycle; if the activity is destroyed first, the
        // coroutine is cancelled at withContext and onDone does not run.
        lifecycleScope.launch(Dispatchers.IO) {
            val destination = File(destinationPath)
            // mkdirs does nothing when the folder already exists; if the folder cannot be made,
            // each transfer fails and that item is skipped.
            destination.mkdirs()
            for (item in items) {
                val source = File(item.path)
                // A failed item is skipped, so onDone still runs.
                transfer(source, File(destination, source.name), isCopy, showHidden)
            }
            withContext(Dispatchers.Main) { onDone() }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Storage access and copy/move under the names the storage screens call

    /** Write access for a new folder's place: the user is asked for the folder when needed. */
    override fun requestFolderAccess(path: String, callback: (Boolean) -> Unit) = handleSAFDialog(path, callback)

    /** Write access before files under [path] are changed (deleted, zipped). */
    fun requestWriteAccess(path: String, callback: (Boolean) -> Unit) = handleSAFDialog(path, callback)

    /** Write access for the selection about to be deleted; [callback] goes on with the delete. */
    fun askForDeleteConfirm(path: String, callback: (Boolean) -> Unit) = handleSAFDialog(path, callback)

    /**
     * Calls back with true when [path] can be listed and worked on directly. A folder Android keeps
     * behind the system's folder picker (Android/data, Android/obb) is first granted through it,
     * asked on the main thread (callers may come from a background thread).
     */
    fun handleStorageAccess(path: String, callback: (Boolean) -> Unit) {
        // isRestrictedSafPath decides; any other path is answered true at once, on the calling
        // thread.
        if (!isRestrictedSafPath(path)) {
            callback(true)
            return
        }
        // runOnUiThread runs the dialog directly when already on the main thread and otherwise
        // posts it there.
        runOnUiThread { handleSAFDialog(path, callback) }
    }

    /**
     * Copies (or moves) [items] into [destinationPath]: a name already there is settled in the
     * conflict dialog first (copyFiles; 1 replace, 3 skip, 4 keep both under a new name, 2 merge
     * into the folder / replace the file), then the files go over off the main thread. The result
     * toast comes from copyResultNotifier, which hands [destinationPath] to [callback].
     */
    fun copyMoveFiles(
        items: ArrayList<out FileDirItem>,
        sourcePath: String,
        destinationPath: String,
        isCopy: Boolean,
        showHidden: Boolean,
        callback: (String) -> Unit,
    ) {
        // Stored on the activity before the conflict dialog appears, so a second copy/move started
        // before the first ends replaces this callback.
        copyCallback = callback
        // Plain paths feed the conflict check, and after a move they are also rescanned, since
        // their files no longer exist at the source.
        val paths = ArrayList(items.map { it.path })
        // Read below by target path; a target with no entry had no clash and is transferred as it
        // is.
        val resolutions = LinkedHashMap<String, Any>()
        // The block runs only after every clash is settled; destination is the folder that all
        // targets are built in.
        copyFiles(paths, destinationPath, 0, resolutions) { destination ->
            lifecycleScope.launch(Dispatchers.IO) {
                val done = ArrayList<String>()
                for (item in items) {
                    val source = File(item.path)
                    var target = File(destination, source.name)
                    val resolution = resolutions[target.path]
                    // For example, with photo.jpg and photo (1).jpg already present, answer 4
                    // turns the target into photo (2).jpg.
                    if (resolution == 3) continue
                    if (resolution == 4) target = freeTarget(target)
                    // Nothing goes onto itself or into itself.
                    if (target.path == source.path || target.path.startsWith(source.path + File.separator)) continue
                    // Answer 1 empties the old target first; answer 2 or no entry leaves it in
                    // place, so transfer merges folders and overwrites files.
                    if (resolution == 1) target.deleteRecursively()
                    // Only targets that went through are counted and scanned.
                    if (transfer(source, target, isCopy, showHidden)) done.add(target.path)
                }
                // After a copy only the new paths are scanned; after a move the old paths are
                // scanned too, so the media index drops them.
                MediaScanner.scanPaths(done + if (isCopy) emptyList() else paths)
                withContext(Dispatchers.Main) {
                    // The transfer is over, so the listing the result callback reloads is no longer held back.
                    endCopyOperation()
                    // Counts as a failure only when nothing went through; an empty selection falls
                    // to the success branches.
                    if (done.isEmpty() && items.isNotEmpty()) {
                        copyResultNotifier.onCopyFailed()
                    } else if (isCopy) {
                        // The third argument is true only when every item went over, and the
                        // fourth only when exactly one did.
                        copyResultNotifier.onCopyFinished(destination, true, done.size == items.size, done.size == 1)
                    } else {
                        val count = Ref.IntRef()
                        // The count starts at the number of items asked for, not at done.size.
                        count.element = items.size
                        CopyCompletionTask(this@MainActivity, destination, done, count).run()
                    }
                }
            }
        }
    }

    /**
     * Puts [source] at [target] (a folder is merged into one already there, files in it replaced);
     * hidden files inside folders go along only with [showHidden]. A move renames when it can and
     * otherwise copies and deletes the source. True when it went through.
     */
    private fun transfer(source: File, target: File, isCopy: Boolean, showHidden: Boolean): Boolean = try {
        // A missing source fails without touching the target.
        if (!source.exists()) {
            false
        } else if (!isCopy && !target.exists() && source.renameTo(target)) {
            true
        } else {
            // walkTopDown visits the source itself first: a single file has an empty relative path
            // and is copied onto target, and a folder's entries are rebuilt under target.
            source.walkTopDown()
                .onEnter { showHidden || !it.name.startsWith(".") || it == source }
                .forEach { file ->
                    if (!showHidden && file != source && file.name.startsWith(".")) return@forEach
                    val copy = File(target, file.relativeTo(source).path)
                    // overwrite = true lets a merge replace files that already exist in the target
                    // folder.
                    if (file.isDirectory) copy.mkdirs() else file.copyTo(copy, overwrite = true)
                }
            // A copy ends here as success; a move succeeds only once the source has been removed.
            isCopy || source.deleteRecursively()
        }
    } catch (e: Exception) {
        // Any exception, such as an I/O error from copyTo, marks this item as failed instead of
        // stopping the loop over items.
        false
    }

    /** "name (1).ext", "name (2).ext" … : the first name not taken beside [target]. */
    private fun freeTarget(target: File): File {
        var number = 1
        var candidate = target
        while (candidate.exists()) {
            // Folders and names without an extension get the number at the end: notes.txt becomes
            // notes (1).txt, and Photos becomes Photos (1).
            val name = if (target.extension.isEmpty() || target.isDirectory) "${target.name} ($number)"
            else "${target.nameWithoutExtension} ($number).${target.extension}"
            candidate = File(target.parentFile, name)
            // The number rises until a free name turns up; a target that does not exist is
            // returned unchanged.
            number++
        }
        return candidate
    }
}
