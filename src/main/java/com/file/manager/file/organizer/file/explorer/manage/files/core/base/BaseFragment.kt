/*
 * Abstract base for the app's view-binding fragments. Its final onCreateView inflates the binding,
 * and its final onViewCreated runs initView, then onPostViewCreated and onLoadData only for a
 * fixed set of screen types. Subclasses share activity-scoped Koin view models and a per-fragment
 * DiComponent, and so do the extension handlers in this package, which read safeFolderViewModel,
 * trashViewModel and diComponent. The compress, decompress, safe-folder and trash actions start
 * background tasks whose callbacks hold this fragment. updateSelection pushes a selection, or a
 * clear, into diComponent's file view model. The lazy context accessors need binding to be set
 * first.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.viewbinding.ViewBinding
import app.model2.MediaFileItem
import filelist.FileListViewModel
import com.mg.zeearchiver.utils.Constants
import com.mg.zeearchiver.utils.compression.CInfo
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress.CompressFileTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress.DecompressFileTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.safefolder.InsertSafeTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash.MoveToTrashTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.allStorage.AllStorageFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.installed.InstalledAppFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.notinstalled.NotInstalledAppFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.albums.AlbumsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.artist.ArtistFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.folder.AudioFolderFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.audio.tracks.TracksFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.home.HomeFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder.SafeFolderDataViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.SettingsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.TrashViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.viewModel.CloudViewModel
import listeners.StorageActionListener
import di.DiComponent
import copymove.EnterAnimationListener
import copymove.ExitAnimationListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import state.PlaybackHelper
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.File

/**
 * Most listener overrides below have empty bodies and stay open, so each subclass overrides only
 * the callbacks it uses.
 */
abstract class BaseFragment<VB : ViewBinding> : BaseNavFragment(),
    StorageActionListener {

    /**
     * The dialog shows message as its title and error as its body. The OK button has no listener,
     * so tapping it only dismisses the dialog.
     */
    override fun showMessage(message: String, error: String) {
        runIfAlive {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(message)
                .setMessage(error)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun onCancelled() {

    }

    override fun onProgress(progress: Int) {

    }


    /**
     * The getter is renamed on the JVM because the explicit getBinding() below would otherwise
     * clash with the generated one. The other renamed getters follow the same pattern. Because the
     * property is lateinit, reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    @get:JvmName("bindingValue")
    lateinit var binding: VB

    fun getBinding(): VB = binding

    /**
     * The value is computed once from the first binding's root and then cached for the fragment
     * instance, so it keeps that context even if the view is recreated. The first access must come
     * after onCreateView.
     */
    @get:JvmName("globalContextValue")
    val globalContext: Context by lazy { binding.root.context }

    fun getGlobalContext(): Context = globalContext

    /**
     * This cast throws ClassCastException if the binding's context is not an Activity.
     * mainActivity likewise requires the host to be a MainActivity.
     */
    val globalActivity: Activity by lazy { globalContext as Activity }

    @get:JvmName("mainActivityValue")
    val mainActivity: MainActivity by lazy { globalActivity as MainActivity }

    fun getMainActivity(): MainActivity = mainActivity

    @JvmField
    var viewType = 2

    fun getViewType(): Int = viewType

    /**
     * Koin's activityViewModel scopes these to the host activity, so fragments of the same
     * activity share the same instances. Reading them requires the fragment to be attached.
     */
    val sharedViewModel: CloudViewModel by activityViewModel()
    @get:JvmName("safeFolderViewModelValue")
    val safeFolderViewModel: SafeFolderDataViewModel by activityViewModel()
    @get:JvmName("appViewModelValue")
    val appViewModel: FileListViewModel by activityViewModel()
    @get:JvmName("trashViewModelValue")
    val trashViewModel: TrashViewModel by activityViewModel()
    /**
     * One DiComponent is created per fragment instance, on first use.
     */
    @get:JvmName("diComponentValue")
    val diComponent: DiComponent by lazy {
        DiComponent()
    }

    fun getSafeFolderViewModel(): SafeFolderDataViewModel = safeFolderViewModel
    fun getAppViewModel(): FileListViewModel = appViewModel
    fun getTrashViewModel(): TrashViewModel = trashViewModel
    fun getDiComponent(): DiComponent = diComponent

    /**
     * Builds a zip request for paths and starts CompressFileTask on the main activity. The
     * callback holds this fragment and onDec.
     */
    fun compressFiles(
        details: Triple<String, String, Any>,
        paths: List<String>,
        onDec: (() -> Unit)?
    ) {

        // fileName and password are the first two components of details.
        val (fileName, password) = details
        val context = mainActivity

        val callback = CompressCallback(this, onDec)

        // The archive is written at the external storage root. For example, a fileName of docs
        // gives docs.zip directly under that directory.
        val compFileName = "$fileName.zip"
        val cacheFile = File(Environment.getExternalStorageDirectory(), compFileName)
        val cInfo = CInfo()
        // The same paths serve both as the archive's file list here and as the task's execute
        // argument below.
        cInfo.files = paths.toTypedArray()
        cInfo.UpdateMode = Constants.EEnum.kAdd
        cInfo.Level = -1
        cInfo.Order = -1
        cInfo.OrderMode = false
        cInfo.ArchiveName = cacheFile.absolutePath
        // The remaining fields are fixed on every call: the Deflate method, header encryption off,
        // no solid block, no SFX mode, and multithreading allowed.
        cInfo.Method = "Deflate"
        cInfo.FormatIndex = 52
        cInfo.Dictionary = -1
        cInfo.EncryptHeaders = false
        cInfo.EncryptHeadersIsAllowed = false
        cInfo.SolidBlockSize = 0
        cInfo.SolidIsSpecified = false
        cInfo.SFXMode = false
        cInfo.OpenShareForWrite = false
        cInfo.Password = password
        cInfo.MultiThreadIsAllowed = true
        val compressFileTask = CompressFileTask(context, cInfo, callback)
        val commTask = compressFileTask.execute(paths)
        Log.d("TAG", "compressFiles: $commTask")

    }

    /**
     * Asks for confirmation first; nothing is extracted unless the user taps Yes.
     */
    fun deCompress(path: String) {
        runIfAlive {
            ConfirmationDialog.newInstance(
                "Decompressing",
                "Are you sure to decompress this file?",
                "Yes"
            ) { isConfirmed ->
                if (isConfirmed) {
                    // This is wrapped again because the callback fires only after the dialog is
                    // answered, which is later than the outer check.
                    runIfAlive {
                        val context = requireActivity()
                        val callback = DecompressResultCallback(this, 0)
                        val file = File(path)
                        val parent = file.parent
                        // For example, /x/Download/a.zip gives an outputPath of /x/Download/a. For
                        // a.tar.gz, nameWithoutExtension drops only the last extension, giving
                        // a.tar.
                        val fileName = file.nameWithoutExtension
                        // Extract into a folder next to the archive, named after it
                        val outputPath = File(parent, fileName).absolutePath
                        val task = DecompressFileTask(context, path, outputPath, callback)
                        task.execute(path)
                    }
                }
            }.show(childFragmentManager, "ConfirmationDialog")
        }
    }

    override fun onTagChanged(tag: String, isAdding: Boolean) {

    }

    /**
     * Runs InsertSafeTask on paths and hands onDec and intentAction to the callback along with
     * this fragment.
     */
    fun insertSafeFolder(
        paths: List<String>,
        intentAction: PlaybackHelper?,
        onDec: (() -> Unit)?
    ) {
        // Last argument selects the target: 0 for the safe folder
        val task = InsertSafeTask(mainActivity, InsertItemsCallback(this, onDec, intentAction, 0))
        task.execute(paths)
    }

    /**
     * Same flow as insertSafeFolder, but it runs MoveToTrashTask instead.
     */
    fun insertTrash(
        paths: List<String>,
        intentAction: PlaybackHelper?,
        onDec: (() -> Unit)?
    ) {
        // Last argument selects the target: 1 for the trash
        val task = MoveToTrashTask(mainActivity, InsertItemsCallback(this, onDec, intentAction, 1))
        task.execute(paths)
    }

    /**
     * A null action clears the file view model's selection; any other value is set as the
     * selection.
     */
    fun updateSelection(action: PlaybackHelper?) {
        if (action == null) {
            diComponent.fileViewModel().clearSelection()
        } else {
            diComponent.fileViewModel().setSelection(action)
        }
    }

    override fun onDetached() {

    }

    override fun onFinished() {

    }

    override fun onSelectionChanged(count: Int) {

    }

    override fun onItemClicked(position: Int, item: MediaFileItem) {

    }

    override fun onPathsSelected(paths: List<MediaFileItem>) {

    }

    /**
     * This is final and ignores transit and nextAnim. Every enter uses fade_in with a listener
     * holding this fragment, and every exit uses fade_out.
     */
    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val animation: Animation = if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.fade_in).apply {
                setAnimationListener(EnterAnimationListener(this@BaseFragment))
            }
        } else {
            AnimationUtils.loadAnimation(activity, R.anim.fade_out).apply {
                setAnimationListener(ExitAnimationListener())
            }
        }
        return animation
    }

    /**
     * This is final, so every subclass gets binding assigned here from createBinding before
     * initView runs.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs for every subclass.
        initView(savedInstanceState)
        // Only these top-level screens run the post-setup and data loading here
        if (
            (this is HomeFragment)
            || (this is AllStorageFragment)
            || (this is SettingsFragment)
            || (this is TracksFragment)
            || (this is AlbumsFragment)
            || (this is ArtistFragment)
            || (this is AudioFolderFragment)
            || (this is InstalledAppFragment)
            || (this is NotInstalledAppFragment)
        ) {
            // onPostViewCreated runs before onLoadData. For any subclass not listed, neither
            // method is called here.
            onPostViewCreated()
            onLoadData()
        }

    }

    override fun onPageChanged(position: Int) {}

    /**
     * Empty by default; onViewCreated calls it only for the listed screen types.
     */
    open fun onLoadData() {}

    /**
     * Called on every onCreateView. The result becomes binding, and its root becomes the
     * fragment's view.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun onPostViewCreated() {}

    /**
     * Receives the savedInstanceState that was passed to onViewCreated.
     */
    abstract fun initView(state: Bundle?)

    override fun onResume() {
        super.onResume()
    }

    override fun onRefresh() {
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
