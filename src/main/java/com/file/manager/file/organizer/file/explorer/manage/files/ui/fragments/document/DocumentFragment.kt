/*
 * Lists the device's document files, narrows them with category chips, and lets the user open,
 * select, trash, delete, copy, move, rename, compress, favorite or lock them. The view model's
 * documentFiles list fills allItems. The chosen FilterItem then builds filteredItems and submits
 * it to the list adapter, and both new source lists and chip clicks go through
 * applyCategoryFilter. Row actions that carry a position index into filteredItems, so that list
 * has to match what the adapter shows. Bulk actions read the adapter's selection and clear it once
 * the operation's callback runs.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.document

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getFileExtension as extension
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.isInterstitialShowing
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadInterstitial
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.loadNativeAd
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.showInterstitial
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isNetworkAvailable
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.launchOnUi
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.prefs
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.DeleteBottomSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.MoreOptionsSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import databinding.FragmentDocumentBinding
import event.OperationType as FileType
import filter.FilterAdapter
import filter.FilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model2.FileDirItem
import app.model2.MediaFileItem
import nativead.NativeAdData
import app.ui.videodocs.dataManager
import app.ui.videodocs.deleteSelected
import app.ui.videodocs.documentFiles
import app.ui.videodocs.extension
import app.ui.videodocs.fullPath
import app.ui.videodocs.navigateBack
import app.ui.videodocs.previousDestination
import app.ui.videodocs.currentFileType
import app.ui.videodocs.selectedKeys
import app.ui.videodocs.show
import app.ui.videodocs.showRenameDialog
import app.ui.videodocs.showStorageSheet

class DocumentFragment: BaseFragment<FragmentDocumentBinding>(), DocumentScreen {

    /**
     * Lazy, so it is built on first use in initView, when getMainActivity() and
     * childFragmentManager are available. A tap opens PDFViewerActivity when the path's extension
     * equals "pdf" and DocViewerActivity for anything else. For example, "a.pdf" goes to the PDF
     * viewer and "a.docx" to the document viewer. Both use request code 90, which onActivityResult
     * checks before reloading.
     */
    val adapter by lazy {
        StorageAdapterNew(getMainActivity(),
            allowStorageClick = true, menuListener = null, fragmentManager = childFragmentManager,
            fragment = this@DocumentFragment, viewType = viewType
        ) { fileDirItem, _ ->
            d_2.R("documents_view")
            if (fileDirItem.path.extension() == "pdf") {
                val intent = Intent(context, PDFViewerActivity::class.java).apply {
                    putExtra("path", fileDirItem.path)
                }
                startActivityForResult(intent, 90)
            } else {
                val intent = Intent(context, DocViewerActivity::class.java).apply {
                    putExtra("path", fileDirItem.path)
                }
                startActivityForResult(intent, 90)
            }
        }
    }

    /**
     * A chip tap clears the selection first, so selected keys never point at rows from the
     * previous filter. It then stores the chip and refilters, and the scroll reset is posted to
     * the UI.
     */
    private val filterAdapter by lazy {
        FilterAdapter { model, _ ->
            adapter.clearSelection()
            selectedFilter = model
            selectedFilter.applyCategoryFilter()
            activity?.launchOnUi { binding.docRecyclerView.scrollTo(0, 0) }
        }
    }

    /**
     * allItems holds a copy of the latest full list from the view model. filteredItems holds the
     * subset last given to the adapter, which moveToSafeFolder, moveToTrash and compress index by
     * position.
     */
    private var allItems = arrayListOf<MediaFileItem>()
    private var filteredItems = arrayListOf<MediaFileItem>()

    /**
     * Set to "All" in onCreate, before initView starts the observer that reads it through
     * applyCategoryFilter.
     */
    private lateinit var selectedFilter: FilterItem
    private var nativeAd: NativeAdData? = null
    /**
     * Guards the native ad request so it is only started while this is still false.
     */
    private var adsLoaded = false

    /**
     * Read again from the adapter on each access, so it is empty as soon as clearSelection runs.
     */
    val selectedItems: List<MediaFileItem>
        get() = adapter.selectedFiles()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDocumentBinding {
        return FragmentDocumentBinding.inflate(layoutInflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded here so an interstitial can already be ready when onBackPressed asks for one.
        runIfAlive { loadInterstitial(requireContext()) }
        selectedFilter = FilterItem("All")
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.noItemFound.tvMessage.text = "Current filter don't have any file"
        binding.also {
            // Each chip name has to match a branch of applyCategoryFilter. A name with no branch
            // leaves the list unchanged.
            val filterList = arrayListOf(
                FilterItem("All"),
                FilterItem("PDF"),
                FilterItem("Word"),
                FilterItem("Excel"),
                FilterItem("Slides"),
            )
            filterAdapter.submitList(filterList)
            it.docFolderReyclerView.adapter = filterAdapter
            it.docRecyclerView.adapter = adapter
        }
        // When the view is recreated, an ad that was already loaded is shown again on the new
        // binding.
        if (nativeAd != null) {
            activity?.runOnUiThread { showNativeAd() }
        }
        // This screen starts its own observers and listeners (BaseFragment does so only for the
        // top-level screens).
        observerData()
        clickListeners()
    }

    // The file list reports under StorageActionListener's names; they hand on to this screen's own.
    override fun showMessage(oldPath: String, newPath: String) = onRename(oldPath, newPath)

    override fun onItemClicked(position: Int, item: MediaFileItem) = moveToSafeFolder(position, item)

    override fun onProgress(position: Int) = moveToTrash(position)

    override fun onPageChanged(position: Int) = compress(position)

    override fun clickListeners() {
        binding.selection.apply {
            tvCopy.setOnClickListener { showStorageSheet(true) }
            ivClose.setOnClickListener { adapter.clearSelection() }
            tvMove.setOnClickListener { showStorageSheet(false) }
            tvDelete.setOnClickListener {
                runIfAlive {
                    // A permanent delete goes through the adapter. Otherwise the selected paths go
                    // to the trash, and the selection is cleared only in that call's completion
                    // callback.
                    DeleteBottomSheet.newInstance({ isPermanent ->
                        if (isPermanent) {
                            adapter.deleteSelected()
                        } else {
                            insertTrash(selectedItems.map { it.path }, FileType.DOCUMENTS) {
                                adapter.clearSelection()
                            }
                        }
                    }, false).show(childFragmentManager, "delete_dialog")
                }
            }
            tvMore.setOnClickListener { showMoreOptionsDialog() }
        }

        binding.docToolbar.apply {
            setNavigationOnClickListener { onBackPressed() }
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.selectAll) adapter.selectAll()
                true
            }
        }
    }

    private fun showMoreOptionsDialog() {
        MoreOptionsSheet(object : MoreOptionsSheet.Listener {
            override fun onButtonClicked(action: String) {
                // The sheet is given only "rename" and "safe_folder"; any other action does
                // nothing.
                when (action) {
                    "rename" -> showRenameDialog(selectedItems.first().path) { newPath ->
                        onRename(selectedItems.first().path, newPath)
                        updateSelection(FileType.DOCUMENTS)
                        // This has to come after onRename, which reads selectedItems.first()
                        // again. With an empty selection, first() throws NoSuchElementException.
                        adapter.clearSelection()
                    }
                    "safe_folder" -> runIfAlive {
                        // Without a lock set up, the user is sent to choose one first
                        if (getMainActivity().prefs.lockType == 0) {
                            adapter.clearSelection()
                            // No files move on this path. onDismissed records this screen as the
                            // previous destination and opens the lock chooser.
                            onDismissed()
                        } else {
                            // Only a confirmed dialog (isMove true) moves the selected paths, and
                            // the selection is cleared after the insert completes.
                            ConfirmationDialog.newInstance(
                                getString(R.string.secure_your_files),
                                getString(R.string.protect_important_files_move_to_safe_folder),
                                getString(R.string.move_to_safe_folder)
                            ) { isMove ->
                                if (isMove) insertSafeFolder(selectedItems.map { it.path }, FileType.DOCUMENTS) {
                                    adapter.clearSelection()
                                }
                            }.show(childFragmentManager, "ConfirmationDialog")
                        }
                    }
                }
            }
        }).show(childFragmentManager, "MoreOptionsSheet")
    }

    override fun onRefresh() {
        // Uses the same reload call as returning from a viewer with RESULT_OK.
        updateSelection(FileType.DOCUMENTS)
    }

    override fun observerData() {
        // Bound to viewLifecycleOwner and registered from initView, so each new view gets its own
        // observer. Each emission replaces allItems and reapplies the current chip. For example,
        // with "PDF" chosen, an emission of [a.pdf, b.docx] leaves filteredItems as [a.pdf].
        dataManager().fileViewModel().documentFiles.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                if (!adsLoaded) {
                    // The native ad is requested only once and only while online
                    if (activity?.isNetworkAvailable() == true) {
                        // adsLoaded is set inside the launched coroutine. The success and failure
                        // callbacks both move back to the UI thread with runOnUiThread before
                        // touching views.
                        d_2.I(this).launch(Dispatchers.IO) {
                            adsLoaded = true
                            activity?.let {
                                loadNativeAd(it, getString(R.string.category_native), { ad ->
                                    nativeAd = ad
                                    runIfAlive {
                                        activity?.runOnUiThread { showNativeAd() }
                                    }
                                }, {
                                    activity?.runOnUiThread { hideNativeAd() }
                                })
                            }
                        }
                    } else {
                        d_2.b(binding.shimmerLayout.root)
                    }
                } else {
                    d_2.b(binding.shimmerLayout.root)
                }
            } else {
                d_2.b(binding.shimmerLayout.root)
            }
            // A new ArrayList is made so that removeItemByPath's removeAll never changes the list
            // instance the LiveData holds.
            allItems = ArrayList(list)
            selectedFilter.applyCategoryFilter()
        }
    }

    private fun showNativeAd() {
        // Does nothing when no ad has been loaded yet.
        nativeAd?.let { ad ->
            d_2.b(binding.shimmerLayout.root)
            ad.show(binding.layoutNative)
        }
    }

    private fun hideNativeAd() {
        d_2.b(binding.shimmerLayout.root)
        d_2.b(binding.layoutNative)
    }

    override fun onTagChanged(tag: String, isCopy: Boolean) {
        dataManager().fileViewModel().currentFileType = FileType.DOCUMENTS
        dataManager().copyMoveData().apply {
            // Selection keys are path.hashCode() values, so an item counts as selected when its
            // path's hash is in selectedKeys. Items are taken from allItems, but a chip change
            // clears the selection, so only rows from the current filter can match.
            results = ArrayList(allItems.filter {
                adapter.selectedKeys.contains(it.path.hashCode())
            })
            // This records whether the later destination copies or moves the stored results.
            query = if (isCopy) "local_storage_copy" else "local_storage_move"
            results.forEach {
                Log.d("TAG", "copyMoveTo: ${(it as MediaFileItem).path}")
            }
        }
        // The chosen files are handed over, so the selection ends here as after a trash.
        adapter.clearSelection()
        // An unmatched tag navigates nowhere, but copyMoveData is already filled and the selection
        // is already cleared.
        when (tag) {
            "DROP_BOX" -> navigateTo(R.id.documentFragment, R.id.action_documentFragment_to_dropBoxFragment)
            "EXTERNAL_STORAGE", "INTERNAL_STORAGE" -> navigateTo(R.id.documentFragment, R.id.action_documentFragment_to_storageFragment)
            "GOOGLE_DRIVE" -> navigateTo(R.id.documentFragment, R.id.action_documentFragment_to_googleDriveDataFragment)
        }
    }

    override fun onRename(oldPath: String, newPath: String) {
        dataManager().fileViewModel().renameFile(oldPath, newPath)
    }

    override fun onDismissed() {
        dataManager().fileViewModel().previousDestination = R.id.documentFragment
        navigateTo(R.id.documentFragment, R.id.selectLockFragment)
    }

    override fun onPathsSelected(paths: List<MediaFileItem>) {
        adapter.addOrRemoveFavorite(paths, dataManager().fileViewModel())
    }

    override fun moveToSafeFolder(position: Int, item: MediaFileItem) {
        // The position indexes filteredItems, the list the adapter was last given. The path is
        // captured before the dialog opens, so the completion callback removes that same path.
        val path1 = filteredItems[position].fullPath
        ConfirmationDialog.newInstance(
            getString(R.string.secure_your_files),
            getString(R.string.protect_important_files_move_to_safe_folder),
            getString(R.string.move_to_safe_folder)
        ) { isMove ->
            if (isMove) insertSafeFolder(listOf(path1), FileType.DOCUMENTS) {
                removeItemByPath(path1)
            }
        }.show(childFragmentManager, "ConfirmationDialog")
    }

    override fun moveToTrash(position: Int) {
        // Positions outside filteredItems are ignored.
        if (position in filteredItems.indices) {
            val trashPath = filteredItems[position].fullPath
            insertTrash(listOf(trashPath), FileType.DOCUMENTS) {
                removeItemByPath(trashPath)
            }
        }
    }

    private fun removeItemByPath(path: String) {
        // The item is removed from both lists, so a later chip change does not bring the row back.
        // The adapter then gets a fresh copy of the filtered list.
        filteredItems.removeAll { it.fullPath == path }
        allItems.removeAll { it.fullPath == path }
        adapter.submitList(filteredItems.toMutableList())
    }

    override fun compress(position: Int) {
        if (position in filteredItems.indices) {
            // Only the row at this position is compressed, even if other rows are selected.
            val paths = listOf(filteredItems[position].fullPath)
            runIfAlive {
                CreateCompressSheet.newInstance { triple ->
                    compressFiles(triple, paths) {
                        adapter.clearSelection()
                    }
                }.show(childFragmentManager, "CreateCompressSheet")
            }
        }
    }

    // The list starts selection mode with onDetached and ends it with onCancelled: the selection
    // bar shows while items are selected.
    override fun onDetached() {
        d_2.d(binding.selection.root)
        d_2.d(binding.docMenuLayout)
    }

    override fun onCancelled() {
        d_2.b(binding.selection.root)
        d_2.b(binding.docMenuLayout)
    }

    private fun FilterItem.applyCategoryFilter() {
        when (this.name) {
            "All" -> applyFilter("All")
            "PDF" -> applyFilter("pdf")
            "Word" -> applyFilter("doc", "docx", "rtf", "txt", "csv")
            "Excel" -> applyFilter("xls", "xlsx", "xlsm", "xlsb", "ods", "xltx", "xltm", "xla", "xlw")
            "Slides" -> applyFilter("pptx", "ppt", "ppsx")
        }
    }

    fun applyFilter(vararg types: String) {
        // "All" as the first argument means no filtering. Any other arguments are compared with
        // equals against each item's extension, so case must match. For example, "Excel" keeps
        // "book.xlsx" because "xlsx" is in its list.
        if (types.first() == "All") {
            activity?.launchOnUi {
                adapter.submitList(null)
                adapter.submitList(allItems.toMutableList())
                d_2.e(binding.noItemFound.root, allItems.isEmpty())
                // filteredItems is assigned inside the UI block right after the submit, so
                // position lookups use the same list the adapter received.
                filteredItems = ArrayList(allItems)
            }
        } else {
            // The filter runs on the calling thread against allItems as it is at that moment; only
            // the submit is posted to the UI.
            val filtered = this.allItems.filter { types.contains(it.extension) }
            activity?.launchOnUi {
                adapter.submitList(null)
                adapter.submitList(filtered.toMutableList())
                d_2.e(binding.noItemFound.root, filtered.isEmpty())
                filteredItems = ArrayList(filtered)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 90 is the request code used when a viewer is opened from the list. Other result codes do
        // not reload.
        if (requestCode == 90 && resultCode == Activity.RESULT_OK){
            updateSelection(FileType.DOCUMENTS)
        }
    }

    override fun onBackPressed() {
        runIfAlive {
            d_2.R("documents_backpress")
            // Leaving the screen happens only inside the callback passed to showInterstitial. That
            // callback resets isInterstitialShowing before the base back handling and navigateBack
            // run.
            showInterstitial(requireActivity()) {
                isInterstitialShowing = false
                super.onBackPressed()
                navigateBack(R.id.documentFragment)
            }
        }
    }
}
