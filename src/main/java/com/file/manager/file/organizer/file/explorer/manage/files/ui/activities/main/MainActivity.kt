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
import app.model2.FileDirItem
import app.navigation.NavigationLogger
import app.pip.NetworkChecker
import app.viewmodel2.SessionViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.photoEditor.photoViewer.PhotoViewerViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import di.DiComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import java.io.File

/**
 * The main screen: hosts the main navigation graph (Home, Storage and Settings in MainFragment,
 * and every screen reached from them), hands system Back to the current screen and keeps the
 * shared view models, the network check and the storage access the screens ask for.
 */
class MainActivity : BaseActivity() {

    val photoViewerViewModel: PhotoViewerViewModel by inject()
    val networkHelper: NetworkChecker by inject()
    val dIComponent = lazy { DiComponent() }

    private val packageReceiver = MultiActionReceiver(10, this)
    private var pathAccessCallback: ((Boolean) -> Unit)? = null

    private val treeAccess = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        val callback = pathAccessCallback
        pathAccessCallback = null
        if (uri != null) {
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
        navHost.navController.addOnDestinationChangedListener(NavigationLogger())
        val filter = IntentFilter().apply {
            addAction("android.intent.action.INSTALL_PACKAGE")
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addDataScheme("package")
        }
        ContextCompat.registerReceiver(this, packageReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                currentScreen()?.onBackPressed() ?: finish()
            }
        })
    }

    override fun onDestroy() {
        unregisterReceiver(packageReceiver)
        super.onDestroy()
    }

    /** The screen on top of the main graph, which handles Back. */
    private fun currentScreen(): BaseFragment<*>? {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_main) as? NavHostFragment
        return navHost?.childFragmentManager?.primaryNavigationFragment as? BaseFragment<*>
    }

    fun photoViewerViewModel(): PhotoViewerViewModel = photoViewerViewModel

    fun viewerViewModel(): PhotoViewerViewModel = photoViewerViewModel

    fun getSharedModel(): PhotoViewerViewModel = photoViewerViewModel

    fun sharedState(): SessionViewModel = get()

    fun networkMonitor(): NetworkChecker = networkHelper

    fun networkManager(): NetworkChecker = networkHelper

    /**
     * Calls back with true when [path] can be written as a file; otherwise asks the user to pick
     * its folder through the system's folder access screen and calls back with the answer.
     */
    fun handleSAFDialog(path: String, callback: (Boolean) -> Unit) {
        val file = File(path)
        val folder = if (file.isDirectory) file else file.parentFile
        if (folder == null || folder.canWrite()) {
            callback(true)
            return
        }
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.app_name)
            .setMessage(getString(R.string.start_grant_folder_access, folder.name))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                pathAccessCallback = callback
                treeAccess.launch(null as Uri?)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback(false) }
            .show()
    }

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
        lifecycleScope.launch(Dispatchers.IO) {
            val destination = File(destinationPath)
            destination.mkdirs()
            for (item in items) {
                val source = File(item.path)
                if (!source.exists()) continue
                val target = File(destination, source.name)
                if (!isCopy && source.renameTo(target)) continue
                source.walkTopDown()
                    .onEnter { showHidden || !it.name.startsWith(".") || it == source }
                    .forEach { file ->
                        if (!showHidden && file != source && file.name.startsWith(".")) return@forEach
                        val copy = File(target, file.relativeTo(source).path)
                        if (file.isDirectory) copy.mkdirs() else file.copyTo(copy, overwrite = true)
                    }
                if (!isCopy) source.deleteRecursively()
            }
            withContext(Dispatchers.Main) { onDone() }
        }
    }
}
