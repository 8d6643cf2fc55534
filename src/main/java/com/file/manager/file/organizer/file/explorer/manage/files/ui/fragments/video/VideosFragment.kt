/*
 * Shows videos in a date-grouped grid with an album strip above it, opens a tapped video in the
 * player, and runs move, copy, share, compress, lock and delete actions on a multi-selection.
 * initView sets up both adapters, then calls observerData and onLoadData. The view model's videos,
 * albums and groupedVideos streams feed the adapters, and groupedVideos also refills allItems,
 * which deletion matches against. Selection lives in the grid adapter: paths and the action
 * methods read it, and most actions end in resetViewsOnOperationPerformed, which refreshes the
 * view model, clears the selection and hides the action bar. A native ad is requested at most once
 * per fragment instance, on the first non-empty video list while a network is available.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.isInterstitialShown
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadNativeAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.showInterstitial
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash.MoveToTrashTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.recyclerView.manager.MyCustomGridManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getSafDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isDirectory
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isNetworkAvailable
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isSafRoot
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isSafTree
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.launchOnMain
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.listSafFiles
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.requestSafPermission
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.resolvePath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runOnActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.shareFiles
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CopyMoveItemsDialog.Companion.newInstance as createCopyMoveDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter.MediaGridAdapter
import app.albums.TagAdapter
import config.AppConfig
import databinding.FragmentVideosBinding
import app.ui.grid.FragmentSpanSizeLookup as GridSpanLookup
import app.listeners.FragmentActionListener as DestinationListener
import app.model2.MediaFileItem
import nativead.NativeAdData
import event.OperationType as SortType
import app.ui.videos.SearchMenuListener
import app.ui.videos.VideoAdRunnable
import app.ui.videos.VideoLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import app.ui.videodocs.albums
import app.ui.videodocs.configProvider
import app.ui.videodocs.groupedVideos
import app.ui.videodocs.loadVideos
import app.ui.videodocs.onFilesDeleted
import app.ui.videodocs.setItems

class VideosFragment : BaseFragment<FragmentVideosBinding>() {
    /**
     * Grid adapter that holds the current selection; it is public so the listener classes built
     * with this fragment can reach it.
     */
    val adapter: MediaGridAdapter by lazy { MediaGridAdapter() }
    /**
     * Album folder the grid is limited to; it stays empty until an album is tapped and is passed
     * to every loadVideos call.
     */
    private var currentPath = ""
    private val albumsAdapter: TagAdapter by lazy {
        // A null folder path from the album strip becomes an empty string, which then replaces
        // currentPath before the reload.
        TagAdapter(0) { _, _, folderPath ->
            val newFolderPath = folderPath.orEmpty()
            // Update currentPath for further actions or tracking
            currentPath = newFolderPath
            // The reload runs through runOnActivity, so requireContext is only reached through
            // that wrapper.
            runOnActivity {
                // Reload videos for the selected album
                diComponent.mediaViewModel().loadVideos(requireContext(), currentPath)
            }
        }
    }

    /**
     * Set once a load starts and never cleared in this class, so later video emissions don't
     * request another ad, even when the first request produced none.
     */
    private var isAdLoaded = false
    /**
     * Kept after a load so initView can show the same ad again when the view is recreated, without
     * another request.
     */
    var nativeAd: NativeAdData? = null // Cache native ad

    /**
     * Column count for the grid manager; the span lookup in initView is also given 3.
     */
    val spanCount = 3

    /**
     * Flat copy of every item in the latest grouped list, used by deleteFiles to match selected
     * items by path.
     */
    private val allItems = ArrayList<MediaFileItem>()

    /**
     * Built fresh on each read from the adapter's selection, in selection order, so callers get a
     * snapshot that later selection changes don't alter.
     */
    val paths: ArrayList<String>
        get() = adapter.selectedItems.asSequence()
            .map { selectedVideo -> selectedVideo.path }
            .toMutableList() as ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        // DEFAULT_INDEX is 0, so any selection makes back clear the selection instead of leaving
        // the screen.
        if (adapter.selectedItems.size > DEFAULT_INDEX) {
            resetViewsOnOperationPerformed()
        } else {
            runOnActivity {
                d_2.R("videos_backpress")
                requireActivity().showInterstitial {
                    // The flag is cleared inside the interstitial's completion callback, so the
                    // screen is left only after the ad flow finishes, and the flag is reset before
                    // that.
                    isInterstitialShown = false
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Binds toolbar navigation, the toolbar menu and the five selection-bar buttons. The
     * VideosFragmentClickListener instances differ only in the integer passed with the fragment: 0
     * for navigation, then 1 to 5 for move, sort, hide, copy and more.
     */
    override fun onLoadData() {
        binding.apply {
            videoToolbar.setNavigationOnClickListener(
                VideosFragmentClickListener(
                    this@VideosFragment,
                    0
                )
            )
            videoToolbar.setOnMenuItemClickListener(
                SearchMenuListener(
                    this@VideosFragment
                )
            )
            includedGroup.btnMove.setOnClickListener(VideosFragmentClickListener(this@VideosFragment, 1))
            includedGroup.btnSort.setOnClickListener(
                VideosFragmentClickListener(
                    this@VideosFragment,
                    2
                )
            )
            includedGroup.btnHide.setOnClickListener(
                VideosFragmentClickListener(
                    this@VideosFragment,
                    3
                )
            )
            includedGroup.btnCopy.setOnClickListener(
                VideosFragmentClickListener(
                    this@VideosFragment,
                    4
                )
            )
            includedGroup.btnMore.setOnClickListener(
                VideosFragmentClickListener(
                    this@VideosFragment,
                    5
                )
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentVideosBinding =
        FragmentVideosBinding.inflate(layoutInflater, container, false)

    /**
     * Uses viewLifecycleOwner, so it must be called after the view exists; initView is where that
     * happens.
     */
    fun observerData() {
        // Observe video items from ViewModel
        diComponent.mediaViewModel().apply {
            videos.observe(viewLifecycleOwner) {
                if (it!!.isNotEmpty()) {

                    // The ad is only attempted for a non-empty list, on the first such emission,
                    // and only with a network; every other path hides the bottom ad container.
                    if (!isAdLoaded) {
                        if (activity?.isNetworkAvailable() == true) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                isAdLoaded = true
                                activity?.loadNativeAd(
                                    getString(R.string.category_native),
                                    onNativeAdLoaded = { nativeAd ->
                                        this@VideosFragment.nativeAd = nativeAd
                                        runOnActivity {
                                            // A loaded ad is cached in nativeAd, and
                                            // VideoAdRunnable is posted to the UI thread with code
                                            // 1. The trailing lambda below posts it with
                                            // DEFAULT_INDEX (0) instead.
                                            activity?.runOnUiThread(
                                                VideoAdRunnable(
                                                    this@VideosFragment,
                                                    1
                                                )
                                            )
                                        }

                                    })
                                {
                                    activity?.runOnUiThread(
                                        VideoAdRunnable(
                                            this@VideosFragment,
                                            DEFAULT_INDEX
                                        )
                                    )
                                }
                            }
                        } else {
                            binding.bottomNative.root.isVisible = false
                        }
                    } else {
                        binding.bottomNative.root.isVisible = false
                    }
                } else {
                    binding.bottomNative.root.isVisible = false
                }
                runOnActivity { loadVideos(requireContext(), currentPath) }
            }
            // Observe albums
            albums.observe(viewLifecycleOwner) {
                // Each albums emission replaces the strip's items.
                albumsAdapter.setItems(it)
            }

            // Observe grouped videos by date
            groupedVideos.observe(viewLifecycleOwner) { list ->
                allItems.clear()
                // allItems is rebuilt before the grid gets the groups, so deletion sees the same
                // items the grid shows. For example, groups of 3 and 2 videos give allItems 5
                // entries.
                allItems.addAll(list!!.flatMap { it.listItems })
                adapter.submitGroups(list)
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Cache the current configuration globally
        AppConfig.current = diComponent.configProvider().get()
        // Setup RecyclerView
        binding.recyclerView.apply {
            // The grid manager is built with spanCount columns, and its span lookup gets this
            // fragment, so it can check the adapter's rows.
            layoutManager = MyCustomGridManager(globalContext, spanCount)
            adapter = this@VideosFragment.adapter
            (layoutManager as? MyCustomGridManager)?.spanSizeLookup =
                GridSpanLookup(this@VideosFragment, 3)
        }
        // Item click listener
        adapter.onItemClick = { _, selectedVideo ->
            mainActivity.viewerViewModel().currentPath = selectedVideo.path
            val uris =
            diComponent.mediaViewModel().videos.value?.let {
                // The player list is flattened from the videos stream, not from groupedVideos.
                // Groups [a, b] and [c] with c tapped give itemPaths [a, b, c] and position 2. A
                // path missing from the list gives indexOf's -1; only a null list falls back to 0.
                it.flatMap { it.listItems }.map { it.path }
            } ?: ArrayList()
            mainActivity.viewerViewModel().paths.value = ArrayList(uris)
            val selectedIndex =
                mainActivity.viewerViewModel().paths.value?.indexOf(selectedVideo.path).run { this ?: 0 }
            d_2.R("video_play")
            val intent = Intent(globalContext, VideoPlayerActivity::class.java).apply {
                // VideoPlayerActivity receives the start index as "position" and the full path
                // list as "itemPaths".
                putExtra("position", selectedIndex)
                putStringArrayListExtra(
                    "itemPaths",
                    mainActivity.viewerViewModel().paths.value as ArrayList<String>
                )
            }
            startActivity(intent)
        }
        // Shows the count in the toolbar title, for example 1 gives "1 item selected" and 3 gives
        // "3 items selected", and shows the action bar for any count other than zero.
        adapter.onSelectionChanged = { selectedCount, selectedVideos, _, _ ->
            Log.i("VideosFragmentLogs", "setupAdapter: $selectedVideos")
            binding.videoToolbar.title =
                "$selectedCount item${if (selectedCount > 1) "s" else ""} selected"
            setSelectionLayoutVisible(selectedCount != DEFAULT_INDEX)
        }
        binding.albums.adapter = albumsAdapter
        // Shows a cached ad again on a recreated view; a first load still goes through
        // observerData.
        if (nativeAd != null) {
            activity?.runOnUiThread(VideoAdRunnable(this@VideosFragment, 1))
        }
        // This screen starts its own observers and listeners (BaseFragment does so only for the
        // top-level screens).
        observerData()
        onLoadData()
    }


    // Helper method to add file URIs from path, descending into folders
    fun addFileUris(path: String, fileUris: ArrayList<String>) {
        // Walks one path: a directory is expanded through one of three branches (SAF root, SAF
        // tree or plain file system) and each child is recursed into, while anything else is added
        // as is.
        val activity = mainActivity
        if (activity.isDirectory(path)) {
            if (activity.isSafRoot(path)) {
                // Children of a SAF root are resolved with resolvePath before recursing. This
                // branch does no dot-name filtering of its own.
                activity.listSafFiles(path, false, false) { files ->
                    files.forEach { fileItem ->
                        addFileUris(activity.resolvePath(fileItem.path).toString(), fileUris)
                    }
                }
            } else if (activity.isSafTree(path)) {
                // In the SAF-tree and plain branches, names starting with "." are skipped, so a
                // folder holding a.mp4 and .nomedia contributes only a.mp4.
                activity.getSafDocumentFile(path)?.listFiles()?.filter {
                    !it.name!!.startsWith(".")
                }?.forEach { documentFile ->
                    addFileUris(documentFile.uri.toString(), fileUris)
                }
            } else {
                // A null result from listFiles, such as for an unreadable folder, adds nothing.
                File(path).listFiles()?.filterNot { it.name.startsWith('.') }?.forEach { file ->
                    addFileUris(file.absolutePath, fileUris)
                }
            }
        } else {
            fileUris.add(path)
        }
    }

    /**
     * The destination listener gets code 6, this fragment and the copy flag, so one dialog class
     * serves both copy and move.
     */
    fun showCopyMoveDialog(isCopyOperation: Boolean) {
        val dialog = createCopyMoveDialog(isCopyOperation)
        dialog.destinationListener = DestinationListener(6, this, isCopyOperation)
        dialog.show(childFragmentManager, "copy_move_dialog")
    }


    // Reset selection and toolbar title
    fun resetViewsOnOperationPerformed() {
        // Refreshes the VIDEO listing first, then does the view changes in a main-dispatcher
        // coroutine, so callers on any thread can use it. The title goes back to the navigation
        // destination's label.
        val sortOption = SortType.VIDEO
        diComponent.mediaViewModel().refresh(sortOption)
        lifecycleScope.launch(Dispatchers.Main) {
            runOnActivity {
                // Clear the current selection
                adapter.clearSelection()
                binding.videoToolbar.title =
                    findNavController().currentDestination?.label
                // set visibility of selection layout
                setSelectionLayoutVisible(false)
            }
        }
    }

    // The same steps under the names the trash task's callback and the more-menu listener use
    fun resetViewsAfterOperation() = resetViewsOnOperationPerformed()

    /**
     * It is a suspend function because refreshSelection is, so callers need a coroutine.
     */
    suspend fun favoriteOrUnfavoriteAction() = refreshSelection()

    /**
     * Builds the callback and calls it at once; the activity argument is not used by the lambda.
     */
    fun addToCompressSheet() = compressCallback()(requireActivity())

    fun moveToLockAction() = moveToLockCallback()(requireActivity())

    // Set selection layout visibility
    private fun setSelectionLayoutVisible(isVisible: Boolean) {
        // The selection bar and the video menu layout are always shown or hidden together.
        binding.includedGroup.root.isVisible = isVisible
        binding.videoMenuLayout.isVisible = isVisible
    }

    // More options string callback
    fun moreOptionsStringCallback(): (String) -> Unit = { _ ->
        resetViewsOnOperationPerformed()
    }

    // Move to lock callback
    fun moveToLockCallback(): (Activity) -> Unit = { _ ->
        ConfirmationDialog.newInstance(
            getString(R.string.move_to_lock),
            getString(R.string.are_you_sure_you_want_to_move_selected_files_to_lock_folder),
            getString(R.string.yes)
        ) { confirmed ->
            if (confirmed) {
                // paths is read when the user confirms, so the current selection is locked, and
                // the screen resets once insertSafeFolder calls back.
                insertSafeFolder(paths, SortType.VIDEO) {
                    resetViewsOnOperationPerformed()
                }
            }
        }.show(childFragmentManager, "ConfirmationDialog")
    }

    // Compress callback
    fun compressCallback(): (Activity) -> Unit = { _ ->
        CreateCompressSheet.newInstance { triple ->
            compressFiles(triple, paths) {
                // The compress sheet's result and the selected paths go to compressFiles, and the
                // screen resets when it finishes.
                resetViewsOnOperationPerformed()
            }
        }.show(childFragmentManager, "CreateCompressSheet")
    }

    // Share selected files
    fun shareFiles() {
        // Runs on the IO dispatcher because addFileUris may walk whole folder trees, and
        // shareFiles is called from that same background coroutine.
        lifecycleScope.launch(Dispatchers.IO) {
            val selectedItems = adapter.selectedItems
            // The capacity is only a starting size; a selected folder adds one entry per file
            // inside it.
            val paths = ArrayList<String>(selectedItems.size)
            selectedItems.forEach { item ->
                addFileUris(item.path, paths)
            }
            mainActivity.shareFiles(paths)
        }
    }

    /** The selection list's adapter, for the copy/move destination listener. */
    fun mediaAdapter(): MediaGridAdapter = adapter

    // Delete dialog for the selection; true from the sheet deletes permanently
    fun showDeleteDialog() {
        // The second argument is false; the sheet's Boolean result is handled by
        // deleteDialogCallback.
        DeleteBottomSheet.newInstance(deleteDialogCallback(), false)
            .show(childFragmentManager, "delete_dialog")
    }

    // Delete dialog callback
    fun deleteDialogCallback(): (Boolean) -> Unit = { isMovingToBin ->
        if (isMovingToBin) {
            // With true, only the first selected path is passed to handleSAFDialog, and its answer
            // decides whether deleteFiles removes anything. An empty selection does nothing.
            val files = adapter.selectedItems
            if (files.isNotEmpty()) {
                val firstPath = files.first().path
                mainActivity.handleSAFDialog(firstPath) { hasProceeded ->
                    deleteFiles(files, hasProceeded)
                }

            }
        } else {
            // With false, the selected paths go to MoveToTrashTask, and VideoLoadCallback is
            // handed this fragment.
            MoveToTrashTask(
                mainActivity,
                VideoLoadCallback(this@VideosFragment)
            ).execute(paths)
        }
    }

    suspend fun refreshSelection() {
        // The adapter updates the selected items through the media view model, and the screen
        // resets in its completion callback.
        adapter.updateSelected(diComponent.mediaViewModel()) {
            resetViewsOnOperationPerformed() // Reset after the refresh operation
        }
    }

    private fun deleteFiles(files: List<MediaFileItem>, hasProceeded: Boolean) {
        Log.i("VideosFragmentLogs", "deleteFiles: handleSAFDialog: $hasProceeded")
        // When handleSAFDialog reports no go-ahead, nothing is deleted and the selection stays.
        if (hasProceeded) {
            // Selected items are matched against allItems by path, so a selection with no
            // match in the current grouped list is dropped before deletion.
            val selectedItems = files.mapNotNull { selectedItem ->
                allItems.find { item ->
                    item.path == selectedItem.path
                }
            }
            // Handle SAF permissions and delete files
            if (selectedItems.isNotEmpty()) {
                // The callback always resets the screen and reports the matched paths to the view
                // model, even when it is passed false. In that case a toast is also shown on the
                // main thread. For example, 2 matched items give onFilesDeleted two paths.
                mainActivity.requestSafPermission(selectedItems, false) {
                    resetViewsOnOperationPerformed()
                    if (!it) {
                        mainActivity.launchOnMain { showToastResource(R.string.unknown_error_occurred) }
                    }
                    // Tell the view model which paths were deleted
                    diComponent.mediaViewModel()
                        .onFilesDeleted(selectedItems.map { selectedItem -> selectedItem.path })
                }
            }
        }
    }

    /**
     * DEFAULT_INDEX (0) serves both as the empty-selection count and as the VideoAdRunnable code
     * passed from the trailing ad lambda.
     */
    companion object {
        // Constants
        const val DEFAULT_INDEX = 0
    }
}
