/*
 * Shows the files emitted by fileViewModel's filesLiveData under a row of category filters, and
 * opens a tapped file in a viewer chosen by its extension. Each emission is copied into allItems,
 * then applyCategoryFilter derives filteredItems and submits a copy to the adapter. Tapping a
 * filter chip ends selection mode, stores the chip's label in currentFilter and runs the same path
 * again. The position-based callbacks index filteredItems, so they rely on the adapter showing
 * exactly that list. initView must run first, because it creates the lateinit adapter and then
 * calls onPostViewCreated and onLoadData itself.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.download

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.adShowing
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadNativeAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.showInterstitial
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import app.ui.videodocs.findAudioItem as findFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isConnected
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.launchSuspend
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.audioPlayer.SimplePlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import event.OperationType as FileAction
import app.binding.MainScreenBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import filter.FilterAdapter
import filter.FilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.AppUtils
import listeners.ActivityRunnable
import listeners.DownloadMenuItemListener
import app.config.MediaConfig
import app.model2.MediaFileItem
import nativeads.NativeAdData
import navigation.AppPreferences
import app.ui.videodocs.fileViewModel
import app.ui.videodocs.filesLiveData
import app.ui.videodocs.findPosition
import app.ui.videodocs.fullPath
import app.ui.videodocs.navigateUpTo
import app.ui.videodocs.openArchive
import app.ui.videodocs.pendingDestination
import app.ui.videodocs.reload
import app.ui.videodocs.renameItem
import app.ui.videodocs.returnDestination
import app.ui.videodocs.sessionViewModel

class DownloadFragment : BaseFragment<MainScreenBinding>() {

    /**
     * Assigned only in initView. The filter chip callback, removeItemByPath and the handler
     * classes all use it, so none of them may run before initView or they throw
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: StorageAdapterNew
    /**
     * Set by the native-ad success callback and kept on the fragment rather than the view, so
     * initView posts ActivityRunnable with code 1 again when a view is built after the ad has
     * already arrived.
     */
    var nativeAd: NativeAdData? = null
    /**
     * Limits the ad request to one per fragment instance. It is set inside the IO coroutine, and
     * once it is true every later emission takes the shimmer-layout branch instead.
     */
    private var adLoaded = false

    /**
     * Created lazily on first access in initView. A chip tap ends any selection, then filters by
     * the chip's label, which must equal one of the strings applyCategoryFilter compares against.
     */
    private val filterAdapter: FilterAdapter by lazy {
        FilterAdapter { filter, _ ->
            adapter.finishActMode()
            currentFilter = filter.name
            applyCategoryFilter(currentFilter)
        }
    }

    /**
     * Holds a filter's display label, not an id. It stays empty until onCreate sets it to the
     * localized All string, and a label that matches no branch of applyCategoryFilter leaves the
     * shown list as it was.
     */
    private var currentFilter = ""
    /**
     * The list the filters last gave the adapter. onPageChanged, onProgress, onItemClicked and the
     * video launcher all index or copy it, so it must stay in step with the adapter.
     */
    private var filteredItems = ArrayList<MediaFileItem>()

    /**
     * Unfiltered snapshot of the latest emission; each emission replaces it whole, and
     * removeItemByPath trims it.
     */
    private var allItems = ArrayList<MediaFileItem>()

    fun getSelectedItems(): List<MediaFileItem> = adapter.getSelectedItems()

    /**
     * Opens the compress sheet for the single item at position; an out-of-range position returns
     * silently. The path is captured before the sheet opens, so later list changes don't alter the
     * target.
     */
    override fun onPageChanged(position: Int) {
        if (position !in filteredItems.indices) return
        val paths = listOf(filteredItems[position].fullPath)
        runIfAlive { CreateCompressSheet.newInstance { triple -> compressFiles(triple, paths) { adapter.finishActMode() } }.show(this.childFragmentManager, "CreateCompressSheet") }
    }

    override fun onLoadData() {
        // Indexes 0 to 4 go to the five selection-bar options and index 5 to the toolbar
        // navigation icon, all dispatched by DownloadClickListener.
        binding.selection.option0.setOnClickListener(DownloadClickListener(this, 0))
        binding.selection.option1.setOnClickListener(DownloadClickListener(this, 1))
        binding.selection.option2.setOnClickListener(DownloadClickListener(this, 2))
        binding.selection.option3.setOnClickListener(DownloadClickListener(this, 3))
        binding.selection.option4.setOnClickListener(DownloadClickListener(this, 4))
        binding.downloadToolbar.setNavigationOnClickListener(DownloadClickListener(this, 5))
        binding.downloadToolbar.setOnMenuItemClickListener(DownloadMenuItemListener(this))
    }

    override fun onTagChanged(tag: String, isCopyEvent: Boolean) {
        // The view-model state is written before the when, so an unknown tag leaves it set but
        // does not navigate. Both storage tags lead to the same destination.
        fileViewModel().pendingDestination = null
        sessionViewModel().results = ArrayList(adapter.getSelectedItems())
        sessionViewModel().query = if (isCopyEvent) "local_storage_copy" else "local_storage_move"
        when (tag) {
            "GOOGLE_DRIVE" -> navigateTo(R.id.downloadFragment, R.id.action_downloadFragment_to_googleDriveFragment)
            "DROP_BOX" -> navigateTo(R.id.downloadFragment, R.id.action_downloadFragment_to_dropBoxFragment)
            "INTERNAL_STORAGE", "EXTERNAL_STORAGE" -> navigateTo(R.id.downloadFragment, R.id.action_downloadFragment_to_storageFragment)
        }
    }

    override fun onDetached() {
        // Acts on the same two views as onCancelled, the selection bar root and the download menu
        // layout, using d_2.d where onCancelled uses d_2.b.
        d_2.d(binding.selection.root)
        d_2.d(binding.downloadMenuLayout)
    }

    override fun onProgress(position: Int) {
        // Trashes the item at position. The path, not the index, is carried into the completion
        // callback, so removeItemByPath drops the right entry even if the lists have shifted in
        // the meantime.
        if (position !in filteredItems.indices) return
        val trashPath = filteredItems[position].fullPath
        insertTrash(listOf(trashPath), FileAction.DEFAULT) {
            removeItemByPath(trashPath)
            adapter.finishActMode()
        }
    }

    override fun onCancelled() {
        d_2.b(binding.selection.root)
        d_2.b(binding.downloadMenuLayout)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainScreenBinding = MainScreenBinding.inflate(layoutInflater, container, false)

    override fun onItemClicked(position: Int, item: MediaFileItem) {
        // The item argument is ignored and the path is read from filteredItems at position.
        // Nothing moves unless the dialog is confirmed, and the entry leaves both lists only after
        // insertSafeFolder completes.
        if (position !in filteredItems.indices) return
        val filePath = filteredItems[position].fullPath
        ConfirmationDialog.newInstance(
            getString(R.string.secure_your_files),
            getString(R.string.protect_important_files_move_to_safe_folder),
            getString(R.string.move_to_safe_folder)
        ) { isConfirmed ->
            if (isConfirmed) {
                insertSafeFolder(listOf(filePath), FileAction.DEFAULT) {
                    removeItemByPath(filePath)
                    adapter.finishActMode()
                }
            }
        }.show(childFragmentManager, "ConfirmationDialog")
    }

    override fun onPostViewCreated() {
        // Runs for every emission. The first non-empty list seen while online starts one native-ad
        // request on the IO dispatcher, and every other case calls applyLayoutBinding on the
        // shimmer layout. Either way the list is then stored and the current filter applied again.
        // For example, an empty emission followed by [a, b] first takes the shimmer branch, then
        // starts the ad load and shows a and b under the current filter.
        fileViewModel().filesLiveData.observe(viewLifecycleOwner) { files ->
            if (files.isNotEmpty() && !adLoaded) {
                if (activity?.isConnected() == true) {
                    d_2.I(this).launch(Dispatchers.IO) {
                        adLoaded = true
                        // On success the ad is stored and ActivityRunnable code 1 is posted, but
                        // only while the fragment is alive. On failure code 0 is posted without
                        // that check.
                        activity?.loadNativeAd(getString(R.string.category_native), { ad ->
                            nativeAd = ad
                            runIfAlive { activity?.runOnUiThread(ActivityRunnable(this@DownloadFragment, 1)) }
                        }, {
                            activity?.runOnUiThread(ActivityRunnable(this@DownloadFragment, 0))
                        })
                    }
                } else AppUtils.applyLayoutBinding(binding.shimmerLayout, "getRoot(...)")
            } else AppUtils.applyLayoutBinding(binding.shimmerLayout, "getRoot(...)")
            // Copied, so removeItemByPath's removeAll never mutates the list held by the LiveData.
            allItems = ArrayList(files)
            applyCategoryFilter(currentFilter)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Reloads the files, then builds the adapter, whose click lambda routes by extension in a
        // fixed order: images, videos, audio, archives, apk, then the result of c_2.F. The first
        // four checks ignore case and the apk check does not, so App.APK falls through to the
        // c_2.F branch.
        fileViewModel().reload()
        adapter = StorageAdapterNew(mainActivity, true, null, childFragmentManager, this, this.viewType) { item, _ ->
            val path = item.path
            when {
                MediaConfig.imageExtensions().any { path.endsWith(it, ignoreCase = true) } -> {
                    // The photo viewer receives only this one path before navigation happens. The
                    // log reads the destination after navigateTo returns.
                    mainActivity.photoViewerViewModel.paths.value = arrayListOf(path)
                    mainActivity.photoViewerViewModel.currentPath = path
                    navigateTo(R.id.downloadFragment, R.id.action_downloadFragment_to_photoViewerFragment)
                    val navController = AppPreferences.navController(this)
                    val currentDestination = navController.currentDestination?.id
                    Log.d("CurrentDestinationLogs", "DownloadFragment:  ${currentDestination.toString()}")
                }
                MediaConfig.videoExtensions().any { path.endsWith(it, ignoreCase = true) } -> {
                    // The video player is handed every path of the current filter, not the whole
                    // list, together with the index that findPosition returns for this file.
                    fileViewModel().itemPaths = ArrayList(filteredItems.map { it.fullPath })
                    val intent = Intent(globalContext, VideoPlayerActivity::class.java)
                    intent.putExtra("position", fileViewModel().findPosition(path))
                    intent.putStringArrayListExtra("itemPaths", fileViewModel().itemPaths)
                    startActivity(intent)
                }
                MediaConfig.audioExtensions().any { path.endsWith(it, ignoreCase = true) } -> {
                    // If findFileItem returns null, nothing opens.
                    context?.findFileItem(path)?.let { fileItem ->
                        appViewModel.setFileItems(arrayListOf(fileItem))
                        startActivity(Intent(globalContext, SimplePlayerActivity::class.java))
                    }
                }
                MediaConfig.archiveExtensions().any { path.endsWith(it, ignoreCase = true) } -> openArchive(path)
                path.endsWith(".apk") -> mainActivity.openFile(path, false, 0)
                else -> when (c_2.F(path)) {

                    "pdf" -> {
                        val intent = Intent(context, PDFViewerActivity::class.java)
                        intent.putExtra("path", path)
                        // 90: result code checked in onActivityResult to reload the list
                        startActivityForResult(intent, 90)
                    }

                    "doc", "ppt", "txt",
                    "xls", "xml", "docx",
                    "pptx", "xlsx" -> {
                        val intent = Intent(context, DocViewerActivity::class.java)
                        intent.putExtra("path", path)
                        startActivityForResult(intent, 90)
                    }

                    else -> {
                        // Copied to a local so the null check smart-casts; a detached fragment
                        // opens nothing.
                        val activity = activity
                        if (activity != null) activity.showFile(path, true, 0)
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
        // These labels come from the same string resources that applyCategoryFilter compares with,
        // so every chip matches a branch. Their order here is the chip order.
        val defaultFilters = listOf(R.string.all, R.string.images, R.string.videos, R.string.audio, R.string.apk, R.string.archives, R.string.documents,
        ).map { FilterItem(globalContext.getString(it)) }
        filterAdapter.submitList(ArrayList(defaultFilters))
        binding.filter.adapter = filterAdapter
        binding.noItemFound.messageView.text = "Current filter don't have any file"
        // If the ad arrived before this view existed, the code 1 runnable is posted again for the
        // new view.
        nativeAd?.let { activity?.runOnUiThread(ActivityRunnable(this@DownloadFragment, 1)) }
        // This screen starts its own observer and listeners, in BaseFragment's order (BaseFragment
        // does so only for the top-level screens).
        onPostViewCreated()
        onLoadData()
    }

    private fun applyCategoryFilter(filterName: String) {
        // Matches the label against localized strings. All copies allItems directly, the other
        // labels go through filterByExtensions, and no match does nothing. The All branch posts
        // the visibility update and the list submission as two separate launchSuspend blocks.
        when (filterName) {
            getString(R.string.all) -> {
                filteredItems = ArrayList(allItems)
                activity?.launchSuspend {
                    d_2.e(binding.noItemFound.root, filteredItems.isEmpty())
                    d_2.e(binding.recyclerView, filteredItems.isNotEmpty())
                }
                activity?.launchSuspend {
                    adapter.submitList(null)
                    adapter.submitList(allItems.toMutableList())
                }
            }
            getString(R.string.images) -> filterByExtensions(*MediaConfig.imageExtensions())
            getString(R.string.videos) -> filterByExtensions(*MediaConfig.videoExtensions())
            getString(R.string.audio) -> filterByExtensions(*MediaConfig.audioExtensions())
            // Uses a fixed pair instead of MediaConfig, so .aab files count here even though click
            // routing only sends .apk to the apk branch.
            getString(R.string.apk) -> filterByExtensions(".apk", ".aab")
            getString(R.string.archives) -> filterByExtensions(*MediaConfig.archiveExtensions())
            getString(R.string.documents) -> filterByExtensions(*MediaConfig.documentExtensions())
        }
    }

    private fun filterByExtensions(vararg extensions: String) {
        // Keeps items whose name ends with any of the extensions, ignoring case. For example,
        // (.apk, .aab) over a.APK, b.aab and c.zip keeps a.APK and b.aab. Matching uses name while
        // click routing uses path, and an empty result shows the no-item view instead of the list.
        filteredItems = ArrayList(allItems.filter { item -> extensions.any { item.name.endsWith(it, ignoreCase = true) } })
        activity?.launchSuspend {
            adapter.submitList(null)
            adapter.submitList(filteredItems.toMutableList())
            d_2.e(binding.noItemFound.root, filteredItems.isEmpty())
            d_2.e(binding.recyclerView, filteredItems.isNotEmpty())
        }
    }

    private fun removeItemByPath(path: String) {
        // Removes every entry with this path from both lists, duplicates included. It then submits
        // a copy of filteredItems directly rather than through launchSuspend, so it runs on
        // whatever thread calls the completion callback.
        filteredItems.removeAll { it.fullPath == path }
        allItems.removeAll { it.fullPath == path }
        adapter.submitList(filteredItems.toMutableList())
    }

    override fun onPathsSelected(paths: List<MediaFileItem>) {
        // Hands the favorite toggle for these items to the adapter, together with the file view
        // model.
        adapter.addOrRemoveFavorite(paths, fileViewModel())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 90 with RESULT_OK reloads. Any new emission then goes through the observer,
        // which applies the current filter again.
        if (requestCode == 90 && resultCode == Activity.RESULT_OK) {
            fileViewModel().reload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before any view exists, so the first emission is shown under All rather than
        // under an empty label that matches no filter.
        currentFilter = getString(R.string.all)
    }

    override fun showMessage(oldPath: String, newPath: String) {
        // Forwards the old and new path to renameItem; RenameHandler passes the selected item's
        // path and the typed name.
        fileViewModel().renameItem(oldPath, newPath)
    }

    override fun onDismissed() {
        // Records this screen as the return destination before leaving for selectLockFragment;
        // ShowMoreHandler calls this when no safe folder exists.
        fileViewModel().returnDestination = R.id.downloadFragment
        navigateTo(R.id.downloadFragment, R.id.selectLockFragment)
    }

    override fun onBackPressed() {
        // Back navigation runs only inside the callback given to showInterstitial. That callback
        // clears adShowing, lets the base class handle back, then navigates up from this screen.
        runIfAlive {
            d_2.R("downloads_backpress")
            requireActivity().showInterstitial { _ ->
                adShowing = false
                super.onBackPressed()
                navigateUpTo(R.id.downloadFragment)
            }
        }
    }

    override fun onRefresh() {
        // Refresh calls updateSelection with DEFAULT, as RenameHandler also does.
        updateSelection(FileAction.DEFAULT)
    }
}
