/*
 * Shows the device's pictures in a grid of spanCount columns with a row of album tags above it,
 * and runs file actions on the pictures the user selects. The file view model's live data drives
 * the screen: each picture-list emission may start a one-time native ad load and then reloads
 * pictures for the chosen album, the album list fills the tag row, and the grouped pictures are
 * flattened into the local items list and handed to the grid adapter. Selection changes in the
 * adapter set the toolbar title and show or hide the action views. Share, copy, move, delete,
 * more-menu, safe-folder and compress handlers act on the selection, and most of them end by
 * calling resetViews.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.listeners.FragmentActionListener
import app.listeners.NativeAdViews
import app.ui.grid.FragmentSpanSizeLookup
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.AdsKt
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash.MoveToTrashTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.recyclerView.manager.MyCustomGridManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.appConfig
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.canShowAds
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isPathDirectory
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.launchOnMain
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CopyMoveItemsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.MoreMenuSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter.MediaGridAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.adapter.PictureAdapter
import dd.NativeAdData
import de.SortSettings
import kotlinx.coroutines.launch
import pictures.ui.NativeAdBinder
import pictures.ui.SearchMenuListener
import pictures.ui.TrashCallback
import app.binding.FragmentPicturesBinding
import app.albums.TagAdapter
import app.model2.MediaFileItem
import kotlinx.coroutines.Dispatchers
import event.OperationType as FileCategory
import java.io.File

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class PicturesFragment : BaseFragment<FragmentPicturesBinding>() {

    /**
     * Created on first use; the same instance is also reached as a MediaGridAdapter through
     * picturesAdapterRef and returned by mediaAdapter.
     */
    val picturesAdapter: PictureAdapter by lazy { PictureAdapter() }
    /**
     * Set by the ad-load success callback and kept across view recreation, so initView can bind it
     * again without a second load.
     */
    var nativeAd: NativeAdData? = null
    /**
     * Set to true inside the IO coroutine just before the load request. After that, every
     * non-empty picture emission takes the branch that calls bottomNativeGone and does not load
     * again; the shown code never resets it.
     */
    private var adLoaded = false
    val spanCount = 3

    /**
     * Starts empty and then holds the value of the last tapped tag, with null stored as empty;
     * every loadPictures call in this fragment passes it.
     */
    private var selectedAlbum = ""
    /**
     * The tag callback ignores the position, stores the tapped value and reloads pictures for it,
     * but only when runIfAlive lets the block run.
     */
    private val albumsAdapter: TagAdapter by lazy {
        TagAdapter(0) { _, pos, res ->
            selectedAlbum = res.orEmpty()
            runIfAlive {
                diComponent.fileViewModel().loadPictures(requireContext(), selectedAlbum)
            }

        }
    }


    /**
     * Flat copy of every item in the current groups. deleteFiles looks up selected items here by
     * path.
     */
    private val items = ArrayList<MediaFileItem>()

    /**
     * Each PicturesClickListener gets this fragment and an integer code, and the code picks the
     * action that listener runs.
     */
    override fun onLoadData() = binding.run {
        picToolbar.setNavigationOnClickListener(PicturesClickListener(this@PicturesFragment, 0))
        picToolbar.setOnMenuItemClickListener(SearchMenuListener(this@PicturesFragment))
        // The selection bar's buttons in order: share, copy, move, delete, more.
        includedGroup.shareButton.setOnClickListener(
            PicturesClickListener(
                this@PicturesFragment, 1
            )
        )
        includedGroup.copyButton.setOnClickListener(PicturesClickListener(this@PicturesFragment, 2))
        includedGroup.editButton.setOnClickListener(
            PicturesClickListener(
                this@PicturesFragment, 3
            )
        )
        includedGroup.deleteButton.setOnClickListener(
            PicturesClickListener(
                this@PicturesFragment, 4
            )
        )
        includedGroup.moreButton.setOnClickListener(
            PicturesClickListener(
                this@PicturesFragment, 5
            )
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPicturesBinding = FragmentPicturesBinding.inflate(layoutInflater, container, false)

    /**
     * Registers three observers tied to viewLifecycleOwner, so they are removed when the view is
     * destroyed.
     */
    override fun onPostViewCreated() {
        val fileViewModel = diComponent.fileViewModel()
        fileViewModel.allPictures.observe(viewLifecycleOwner) { it ->
            if (it.isNotEmpty()) {
                // The ad load starts only when the list has pictures, no load has started yet, the
                // fragment has an activity, and canShowAds allows it. Every other case hides the
                // shimmer placeholder.
                if (!adLoaded) {
                    val currentActivity = activity
                    if (currentActivity != null && canShowAds(currentActivity)) {
                        d_2.I(this@PicturesFragment).launch(Dispatchers.IO) {
                            adLoaded = true
                            activity?.let { fragmentActivity ->
                                AdsKt.loadNativeAd(
                                    fragmentActivity,
                                    getString(R.string.category_native),
                                    { ad ->
                                        nativeAd = ad
                                        // On success the ad is stored and bound on the UI thread
                                        // with code 1, and only while runIfAlive allows. On
                                        // failure binding runs with code 0 without that check.
                                        runIfAlive {
                                            activity?.runOnUiThread(NativeAdBinder(this@PicturesFragment, 1))
                                        }
                                    }, {
                                        activity?.runOnUiThread(NativeAdBinder(this@PicturesFragment, 0))
                                    }
                                )

                            }
                        }
                    } else {
                        NativeAdViews.bottomNativeGone(binding.shimmerLayout, "getRoot(...)")
                    }
                } else {
                    NativeAdViews.bottomNativeGone(binding.shimmerLayout, "getRoot(...)")
                }
            } else {
                NativeAdViews.bottomNativeGone(binding.shimmerLayout, "getRoot(...)")
            }

            // Runs after every emission, empty or not, using the album currently selected.
            runIfAlive {
                fileViewModel.loadPictures(requireContext(), selectedAlbum)
            }
        }

        fileViewModel.albumList.observe(viewLifecycleOwner) { it ->
            albumsAdapter.submitItems(it.toMutableList())
        }

        fileViewModel.groupedPictures.observe(viewLifecycleOwner) { it ->
            items.clear()
            // Groups are flattened in order, so groups of 2 and 3 pictures give 5 items, first
            // group first.
            items.addAll(arrayListOf<MediaFileItem>().apply {
                it.forEach { groupedItems ->
                    addAll(groupedItems.items)
                }
            })
            // The adapter receives the groups unchanged; only the local items copy is flat.
            picturesAdapterRef.submitGroups(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {


        // The stored sort order is copied into SortSettings before the adapter is attached to the
        // list.
        SortSettings.sorting = diComponent.sortPreferences().sorting()
        binding.recyclerView.run {
            layoutManager =
                MyCustomGridManager(
                    globalContext,
                    spanCount
                )
            adapter = picturesAdapterRef
            (layoutManager as? MyCustomGridManager)?.spanSizeLookup = FragmentSpanSizeLookup(this@PicturesFragment, 1)
        }
        // Sends the viewer the tapped path plus every path from the current groups, flattened in
        // group order. With no groups loaded the viewer gets an empty list.
        picturesAdapterRef.onItemClick = { _, item ->
            d_2.R("picture_preview")
            mainActivity.photoViewerViewModel().currentPath = item.path
            val pathList = diComponent.fileViewModel().groupedPictures.value
                ?.flatMap { it.items }
                ?.map { it.path }
                ?: ArrayList()
            mainActivity.photoViewerViewModel().paths.value = ArrayList(pathList)
            navigate(R.id.picturesFragment, R.id.action_picturesFragment_to_photoViewerFragment)
        }
        // Sets the title from the count: 1 gives "1 item selected", 3 gives "3 items selected",
        // and 0 gives "0 item selected" while the action views are hidden.
        picturesAdapterRef.onSelectionChanged = { count, _, _, _ ->
            binding.picToolbar.title =
                "$count${if (count <= 1) " item selected" else " items selected"}"
            setViewsVisible(isVisible = count != 0)
        }
        binding.albums.adapter = albumsAdapter


        // Binds an ad that was already loaded during an earlier view of this fragment.
        if (nativeAd != null) {
            activity?.runOnUiThread(NativeAdBinder(this, 1))
        }

        // This screen sets up its observers and listeners once its view is made.
        onPostViewCreated()
        onLoadData()

    }

    /**
     * Back first leaves selection mode if it is active. Otherwise an interstitial is offered, and
     * the default back action runs from its callback.
     */
    override fun onBackPressed() {

        if (picturesAdapterRef.selectedItems.size > 0 || picturesAdapterRef.isSelectionMode) {
            resetViews()

        } else {
            runIfAlive {
                d_2.R("picture_backpress")
                AdsKt.showInterstitial(requireActivity()) {
                    // Clears the ad-showing flag before calling the base back handler.
                    AdsKt.adShowing = false
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Walks depth-first and appends only leaf paths to paths. Restricted SAF paths, document-tree
     * paths and plain file-system paths are each listed in their own way, and a path that is not a
     * directory is added as it is.
     */
    fun collectPaths(path: String, paths: ArrayList<String>): Unit = mainActivity.run {
        if (isPathDirectory(this, path)) {
            if (isRestrictedSafPath(this, path)) {
                getSafFileItems(
                    this,
                    path,
                    false,
                    false
                ) {
                    it.forEach {
                        // Each SAF entry is turned into a URI string before the recursive call, so
                        // deeper levels are also reached as URIs.
                        collectPaths(getSafUri(this, it.path).toString(), paths)
                    }
                }
            } else if (isDocumentTreePath(this, path)) {

                // hidden entries are skipped
                getDocumentFile(this, path)?.listFiles()
                    ?.filter { !it.name!!.startsWith(".") }
                    ?.forEach { collectPaths(it.uri.toString(), paths) }

            } else {
                // Hidden entries (names starting with a dot) are skipped, as in the branch above.
                File(path).listFiles()?.filter {
                    !it.name.startsWith('.')
                }?.forEach { collectPaths(it.absolutePath, paths) }
            }
        } else {
            paths.add(path)
        }
    }

    /**
     * Returns a new list, so callers can keep it after the selection is cleared.
     */
    fun getSelectedPaths(): ArrayList<String> = ArrayList(picturesAdapterRef.selectedItems.map { it.path })

    /**
     * Switches the view model back to picture mode, then on the main dispatcher clears the
     * selection, sets the title back to the current destination's label and hides the action
     * views.
     */
    fun resetViews() {
        diComponent.fileViewModel().updateMode(FileCategory.PICTURES)

        d_2.I(this).launch(Dispatchers.Main) {
            picturesAdapterRef.clearSelection()

            runIfAlive {
                binding.picToolbar.title =
                    findNavController().currentDestination?.label
            }
            setViewsVisible(isVisible = false)
        }
    }

    private fun setViewsVisible(isVisible: Boolean) {
        d_2.e(binding.includedGroup.root, isVisible)
        d_2.e(binding.picMenuLayout, isVisible)
        d_2.c(binding.albums, isVisible)

    }

    /**
     * The listener gets code 2 and the same copy flag as the dialog, so the dialog's result goes
     * back to this fragment.
     */
    fun showCopyMoveDialog(
        isCopyOperation: Boolean
    ) {
        val dialog = CopyMoveItemsDialog.newInstance(
            isCopyOperation
        )

        dialog.listener = FragmentActionListener(
            2,
            this,
            isCopyOperation
        )
        dialog.show(childFragmentManager, "copy_move_dialog")
    }

    /**
     * The sheet's boolean result goes to onDeleteDialogResult.
     */
    fun showDeleteDialog() {
        DeleteBottomSheet
            .newInstance({ deletePermanently -> onDeleteDialogResult(deletePermanently) }, false)
            .show(childFragmentManager, "delete_dialog")
    }

    fun showMoreOptionsDialog() {
        // The sheet's choices come back to MoreOptionsListener, which acts on the selection.
        MoreMenuSheet.newInstance(count = getSelectedPaths().size, isAlbumItems = true).apply {
            setListener(MoreOptionsListener(this@PicturesFragment))
        }.show(childFragmentManager, "more_menu_dialog")
    }

    // Result of the delete dialog: true deletes permanently, false moves to trash
    fun onDeleteDialogResult(deletePermanently: Boolean) {
        if (deletePermanently) {
            deleteFiles()
        } else {
            d_2.R("move_to_trash_picture")
            // The task gets a snapshot of the selected paths, and TrashCallback receives its
            // result for this fragment.
            MoveToTrashTask(mainActivity, TrashCallback(this)).execute(getSelectedPaths())
        }
    }

    /**
     * Access is requested only for the first selected path. When nothing is selected or access is
     * denied, nothing happens.
     */
    private fun deleteFiles() {
        val selected = picturesAdapterRef.selectedItems
        if (selected.isNotEmpty()) {
            mainActivity.requestPathAccess(selected.first().path) { granted ->
                if (granted) {
                    val toDelete = ArrayList<MediaFileItem>()
                    for (selectedItem in selected) {
                        // Items are matched by their path, so a selected item is only
                        // deleted if an entry with an equal path is still in the current
                        // list; stale selections are dropped silently.
                        val index = items.indexOfFirst { it.path == selectedItem.path }
                        if (index != -1) {
                            toDelete.add(items[index])
                        }
                    }
                    if (toDelete.isNotEmpty()) {
                        // Once deletion finishes, the deleted paths are removed from the view
                        // model and the views are reset. A failure also shows an error message on
                        // the main thread.
                        deleteItems(mainActivity, toDelete, false) { success ->
                            diComponent.fileViewModel().removePaths(toDelete.map { it.path })
                            resetViews()
                            if (!success) {
                                launchOnMain(mainActivity) {
                                    showMessage(R.string.unknown_error_occurred)
                                }
                            }
                            diComponent.fileViewModel().removePaths(toDelete.map { it.path })
                        }
                    }
                }
            }
        }
    }

    /**
     * Selected directories are expanded into their non-hidden files, so paths can grow past its
     * starting capacity of the selection size.
     */
    fun shareFiles() {
        d_2.I(this).launch {
            val selected = picturesAdapterRef.selectedItems
            val paths = ArrayList<String>(selected.size)
            selected.forEach { collectPaths(it.path, paths) }
            sharePaths(mainActivity, paths)
        }
    }

    /**
     * Passes the view model to the adapter, which calls resetViews when it finishes.
     */
    suspend fun processSelection() {
        picturesAdapterRef.processSelection(diComponent.fileViewModel()) { resetViews() }
    }

    /**
     * The result string is not used; any finished option only resets the views.
     */
    fun onOptionFinished(result: String) {
        resetViews()
    }

    fun onMoveToSafeFolderClicked() = runIfAlive {
        d_2.R("move_to_lock_picture")
        // A lock type of 0 first sends the user to lock setup and records this fragment as the
        // place to return to. Any other type asks for confirmation and then moves the selected
        // pictures.
        if (appConfig(globalContext).lockType() == 0) {
            diComponent.fileViewModel().lockSourceFragmentId = R.id.picturesFragment
            navigate(R.id.picturesFragment, R.id.selectLockFragment)
        } else {
            ConfirmationDialog.newInstance(
                getString(R.string.secure_your_files),
                getString(R.string.protect_important_files_move_to_safe_folder),
                getString(R.string.move_to_safe_folder)
            ) { confirmed ->
                if (confirmed) {
                    moveFilesToSafeFolder(getSelectedPaths(), FileCategory.PICTURES) { resetViews() }
                }
            }.show(childFragmentManager, "ConfirmationDialog")
        }
    }

    fun onCompressClicked() = runIfAlive {
        d_2.R("add_to_compress_picture")
        CreateCompressSheet.newInstance { triple ->
            d_2.R("compress_onclick")
            // The sheet's triple and the selected paths go to compressItems, which resets the
            // views when it is done.
            compressItems(triple, getSelectedPaths()) { resetViews() }
        }.show(childFragmentManager, "CreateCompressSheet")
    }

    /**
     * Same lazy instance as picturesAdapter, typed as MediaGridAdapter for the grid calls.
     */
    private val picturesAdapterRef: MediaGridAdapter
        get() = picturesAdapter

    fun mediaAdapter(): PictureAdapter = picturesAdapterRef


}
