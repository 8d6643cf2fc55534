/*
 * Shows documents from the shared view model in a StorageAdapterNew list, narrowed to one type
 * group named by the "folder" argument. onCreate stores that name in selectedFilter. initView
 * attaches the adapter and starts observing. Each emission refills documentList, and applyFilter
 * then stores its result in shownList and submits it. Tapping an item opens a viewer with request
 * code 90. The trash and safe-folder callbacks act on entries of shownList, not documentList.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.document.folder

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.view.isVisible
import event.OperationType as FileCategory
import com.bumptech.glide.c_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseMenuFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.launchLifecycle
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.pdfViewer.PDFViewerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import app.binding.GridBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import filter.FilterItem
import app.model2.MediaFileItem
import app.ui.videodocs.extension
import app.ui.videodocs.popBackTo
import app.ui.videodocs.setSearchCategory

class DocumentFolderFragment : BaseMenuFragment<GridBinding>() {

    /**
     * Holds the latest full emission before filtering, so it can be longer than what the adapter
     * shows.
     */
    val documentList = ArrayList<MediaFileItem>()

    private lateinit var selectedFilter: FilterItem

    private var shownList: MutableList<MediaFileItem> = mutableListOf()

    /**
     * Built lazily on first use in initView, so mainActivity and viewType are read then and not
     * when the fragment is constructed.
     */
    private val adapter: StorageAdapterNew by lazy {
        StorageAdapterNew(
            mainActivity,
            true,
            null,
            childFragmentManager,
            this,
            viewType,onItemClick = { mediaFileItem, _ ->
                val intent = if (c_2.F(mediaFileItem.path) == "pdf")
                    Intent(context,PDFViewerActivity::class.java) else Intent(context, DocViewerActivity::class.java)
                intent.putExtra("path", mediaFileItem.path)
                startActivityForResult(intent,90)
            }
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the base handling, the back stack is popped to documentFragment.
        popBackTo(R.id.documentFragment)
    }

    override fun onProgress(position: Int) {
        // The position is read against the list the adapter shows.
        insertTrash(listOf(shownList[position].filePath), FileCategory.DOCUMENT, null)
    }

    override fun onDetached() {
        // Only toggles the selection bar: onDetached shows it and onCancelled hides it.
        binding.selection.root.isVisible = true
    }

    override fun onCancelled() {
        binding.selection.root.isVisible = false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GridBinding {
        return GridBinding.inflate(layoutInflater, container, false)
    }

    override fun onItemClicked(position: Int, item: MediaFileItem) {
        val path = item.filePath
        // Only a positive answer moves the file; declining leaves both lists unchanged.
        ConfirmationDialog.newInstance(
            getString(R.string.secure_your_files),
            getString(R.string.protect_important_files_move_to_safe_folder),
            getString(R.string.move_to_safe_folder)) {
            if (it){
                insertSafeFolder(listOf(path), FileCategory.DOCUMENT) {
                    // The shown list drops the moved item; documentList still contains it
                    // until the observer delivers new data.
                    shownList = shownList.filter { f -> f.filePath != path }.toMutableList()
                    adapter.submitList(shownList)
                }
            }

        }.show(childFragmentManager,"ConfirmationDialog")
    }

    override fun onRefresh() {
        updateSelection(FileCategory.DOCUMENT)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.search) {
            diComponent.viewModel.setSearchCategory(getString(R.string.documents))
            navigateTo(R.id.documentFolderFragment, R.id.action_documentFolderFragment_to_searchFragment)
            // True marks the search item as handled; any other id returns false so other handlers
            // can take it.
            return true
        }
        return false
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_item_search, menu)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The menu provider is added by BaseMenuFragment; the documents observer starts here.
        super.initView(savedInstanceState)
        binding.docRecyclerView.adapter = adapter
        // Runs after the adapter is attached, so the first emission already has an adapter to
        // fill.
        onPostViewCreated()
    }

    override fun onDismissed() {
        navigateTo(R.id.documentFolderFragment,R.id.selectLockFragment)
    }
    override fun onPostViewCreated() {
        diComponent.viewModel.documents.observe(viewLifecycleOwner) {
            // The list is replaced in full on every emission; positions used by the trash
            // handler index the list the filtered adapter shows.
            documentList.clear()
            documentList.addAll(it)
            Log.d("TAG", "filterData: ${selectedFilter.name}")
            // There is no else branch, so a folder name outside these seven leaves the current
            // list on screen. For example, folder "Word" keeps only items whose extension is "doc"
            // or "docx".
            when (selectedFilter.name) {
                "PDF" -> applyFilter("pdf")
                "Word" -> applyFilter("doc", "docx")
                "Excel" -> applyFilter("xls", "xlsx", "xlsm", "xlsb", "ods","xltx", "xltm", "xla", "xlw")
                "Other" -> applyFilter("xml" ,"json")
                "Text" -> applyFilter("txt")
                "Slides" -> applyFilter("pptx" ,"ppt" ,"ppsx")
                "All" -> applyFilter("All")
            }
        }
    }


    // "All" hands the whole document list to the adapter; otherwise only items with a listed extension are shown
    fun applyFilter(vararg allowedFiles: String) {
        // "All" is recognised only as the first argument.
        if (allowedFiles.first() == "All"){
            activity?.let {
                launchLifecycle(it){
                    // A copy of the backing list is submitted, so later clear/addAll calls do not
                    // change the instance the adapter already holds.
                    shownList = documentList.toMutableList()
                    adapter.submitList(shownList)
                    binding.noItemFound.root.isVisible = documentList.isEmpty()
                    binding.docRecyclerView.isVisible = documentList.isNotEmpty()
                }
            }
        }else {
            // The filter runs at call time on the current documentList, so the launched block
            // submits this snapshot.
            val filteredMediaFiles = documentList.filter { mediaFile ->
                allowedFiles.contains(mediaFile.extension)
            }
            activity?.let {
                launchLifecycle(it){
                    shownList = filteredMediaFiles.toMutableList()
                    adapter.submitList(shownList)
                    // The empty view and the list are toggled opposite each other, so exactly one
                    // of them is visible.
                    binding.noItemFound.root.isVisible = filteredMediaFiles.isEmpty()
                    binding.docRecyclerView.isVisible = filteredMediaFiles.isNotEmpty()
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code must match the 90 used when the viewer was started; a cancelled viewer
        // triggers no refresh.
        if (requestCode==90 && resultCode== Activity.RESULT_OK){
            updateSelection(FileCategory.DOCUMENT)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initView, so the lateinit selectedFilter is set before the observer reads
        // it. A null bundle and a missing "folder" key both fall back to "All".
        selectedFilter = FilterItem(arguments?.getString("folder") ?: "All")
    }
}
