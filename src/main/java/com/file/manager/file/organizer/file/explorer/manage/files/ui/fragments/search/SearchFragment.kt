/*
 * Searches storage for files by name and lets the user act on the results. initView wires a
 * results list, a row of kind chips and the selection bar, then asks SearchViewModel to load every
 * file once. When its loading flag turns true, the loaded list is filtered by the current query
 * and chip, and each filter result is sorted by the sort sheet's shared choice before it reaches
 * the adapter. A keystroke's search waits in a cancellable job, and row actions feed the adapter's
 * selection into the trash, safe folder or compress flows, each of which reloads through refresh.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchListBinding
import app.chips.ChipListAdapter
import app.model2.MediaFileItem
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.StorageBaseClass
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.prefs
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortOrder
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.sorting.SortType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.SortBySheetDialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import filter.FilterItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Finds files by name across storage. The screen that opens it sets the search category, shown as
 * the title; typing narrows the results, a chip keeps one kind of file and the sort sheet orders
 * them.
 */
class SearchFragment : StorageBaseClass<SearchListBinding>() {

    /**
     * Set in initView; reading it, or selectedItems, before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: StorageAdapterNew

    /**
     * Scoped to this fragment through Koin's viewModel delegate; it supplies the loading flag and
     * the filtered results observed in initView.
     */
    private val viewModel: SearchViewModel by viewModel()

    /**
     * The text typed so far, trimmed.
     */
    var query = ""

    /**
     * The search run for the last keystroke; a new keystroke cancels it.
     */
    var searchJob: Job? = null

    /**
     * The extension picked in the chips, or null for every file.
     */
    private var selectedExtension: String? = null

    /**
     * Built on first use in initView. Picking a chip stores its name, or null when the item is
     * null, and filters again with the current query at once, with no debounce.
     */
    private val filterAdapter by lazy {
        ChipListAdapter(-1) { item, _ ->
            selectedExtension = (item as FilterItem?)?.name
            viewModel.filter(query, selectedExtension)
        }
    }

    /**
     * Read from the adapter on every access, not cached here.
     */
    val selectedItems: List<MediaFileItem>
        get() = adapter.getSelectedItems()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchListBinding =
        SearchListBinding.inflate(layoutInflater, container, false)

    /**
     * No menu: nothing is inflated, and onMenuItemSelected returning false leaves every item to
     * other handlers.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Tapping a row hides the keyboard first, then opens its path from the search destination.
        adapter = StorageAdapterNew(mainActivity, true, null, childFragmentManager, this, 2) { item, _ ->
            hideKeyboard()
            openPath(R.id.searchFragment, item.path)
        }
        binding.resultsList.layoutManager = LinearLayoutManager(globalContext)
        binding.resultsList.adapter = adapter

        // Comes from the shared FileViewModel, where the screen that opened search left it.
        val category = diComponent.fileViewModel().searchCategory
        binding.toolbar.title = category
        binding.firstList.layoutManager =
            LinearLayoutManager(globalContext, LinearLayoutManager.HORIZONTAL, false)
        binding.firstList.adapter = filterAdapter
        // One chip per KINDS entry, in that order.
        filterAdapter.submitList(KINDS.map { FilterItem(it) })

        binding.toolbar.setNavigationOnClickListener(SearchClickListener(5, this))
        binding.filterBar.setOnClickListener(SearchClickListener(3, this))
        // The selection bar: clear the selection, select all, deselect all, the selection's more sheet.
        binding.root.findViewById<View>(R.id.clearSelection).setOnClickListener(SearchClickListener(0, this))
        binding.root.findViewById<View>(R.id.selectAllResults).setOnClickListener(SearchClickListener(1, this))
        binding.root.findViewById<View>(R.id.deselectAllResults).setOnClickListener(SearchClickListener(2, this))
        binding.root.findViewById<View>(R.id.selectionMore).setOnClickListener(SearchClickListener(4, this))
        // Setting empty text fires the text watchers added below, just like an edit.
        binding.clearButton.setOnClickListener { binding.searchInput.setText("") }
        binding.searchInput.addTextChangedListener(SearchTextWatcher(0, this))
        binding.searchInput.addTextChangedListener(SearchTextWatcher(1, binding))

        // The whole file list is loaded once; it is then filtered for every query.
        viewModel.loading.observe(viewLifecycleOwner) { loaded ->
            if (loaded) viewModel.filter(query, selectedExtension)
        }
        // Every new result list is sorted here, so the order the view model gives does not matter.
        viewModel.results.observe(viewLifecycleOwner) { results ->
            val ordered = sorted(results)
            adapter.submitList(ordered)
            d_2.e(binding.emptyState.root, ordered.isEmpty())
        }
        // Starts the one full load; the loading observer above turns its end into the first
        // filter.
        viewModel.fetchSearch()
    }

    /**
     * Runs the search for the text typed, once typing has paused.
     */
    suspend fun debouncedSearchQuery(query: String) {
        // delay is cancellable, so if searchJob is cancelled within 300 ms the filter is never
        // reached; keystrokes 100 ms apart lead to one filter, for the text of the last one.
        delay(300)
        // Filters with the text passed in and the chip picked at this moment.
        viewModel.filter(query, selectedExtension)
    }

    /**
     * Loads the files again, as after a rename.
     */
    fun refresh() {
        // When this load ends, the loading observer filters again with the current query and chip.
        viewModel.fetchSearch()
    }

    fun sortClick() {
        // These live on the sort sheet's companion, so the state is shared by every screen that
        // uses the sheet.
        SortBySheetDialogFragment.dateModifiedChecked = true
        // Sorts the last results again instead of running a new filter; if results has no value
        // yet, nothing is submitted.
        SortBySheetDialogFragment.sortChangedCallback = {
            viewModel.results.value?.let { adapter.submitList(sorted(it)) }
        }
        SortBySheetDialogFragment().show(childFragmentManager, "SortBySheet")
    }

    // The results start selection mode with onDetached and end it with onCancelled.
    override fun onDetached() {
        d_2.d(binding.root.findViewById(R.id.selectionBar))
    }

    override fun onCancelled() {
        d_2.b(binding.root.findViewById(R.id.selectionBar))
    }

    // A result's menu adds its row to the selection and reports under StorageActionListener's
    // names; favourite, compress and the safe folder go to the search sheet's actions, the trash to
    // insertTrash, and the selection then ends.
    override fun onPathsSelected(paths: List<MediaFileItem>) = onRowAction("FAVORITE")

    override fun onPageChanged(position: Int) = onRowAction("ADD_TO_COMPRESS")

    override fun onItemClicked(position: Int, item: MediaFileItem) = onRowAction("MOVE_TO_LOCK")

    /**
     * The paths are taken before clearSelection below; refresh runs only when insertTrash calls
     * back.
     */
    override fun onProgress(position: Int) {
        insertTrash(selectedItems.map { it.path }, null) { refresh() }
        adapter.clearSelection()
    }

    /**
     * clearSelection runs as soon as onButtonClicked returns, even if that opened a dialog that
     * has not been answered yet.
     */
    private fun onRowAction(tag: String) {
        SearchSheetButtonListener(this).onButtonClicked(tag)
        adapter.clearSelection()
    }

    fun moveToLock() {
        // Without a lock set up, the user is sent to choose one first
        if (mainActivity.prefs.lockType == 0) {
            adapter.clearSelection()
            navigateTo(R.id.searchFragment, R.id.selectLockFragment)
            return
        }
        // Copied before the dialog opens: onRowAction clears the selection while the dialog is
        // still up, so reading it on confirm would find it empty.
        val paths = selectedItems.map { it.path }
        ConfirmationDialog.newInstance(
            getString(R.string.move_to_lock),
            getString(R.string.are_you_sure_you_want_to_move_selected_files_to_lock_folder),
            getString(R.string.yes)
        ) { confirmed ->
            if (confirmed) {
                // Results are of every kind, so no single category is given.
                insertSafeFolder(paths, null) { refresh() }
            }
        }.show(childFragmentManager, "ConfirmationDialog")
    }

    /**
     * The caller supplies the paths; nothing is read from the selection here.
     */
    fun compress(paths: ArrayList<String>) {
        CreateCompressSheet.newInstance { triple ->
            compressFiles(triple, paths) { refresh() }
        }.show(childFragmentManager, "CreateCompressSheet")
    }

    /**
     * Orders the results as picked in the sort sheet: by name, date modified, size or type,
     * ascending or descending.
     */
    private fun sorted(items: List<MediaFileItem>): List<MediaFileItem> {
        // selectedSort is read from the sort sheet's companion, so the latest pick made on any
        // screen applies.
        val (order, type) = SortBySheetDialogFragment.selectedSort
        val ascending = when (type) {
            SortType.BY_NAME -> items.sortedBy { it.name.lowercase() }
            SortType.BY_DATE_MODIFIED -> items.sortedBy { it.modified }
            SortType.BY_SIZE -> items.sortedBy { it.size }
            SortType.BY_TYPE -> items.sortedBy { it.ext.lowercase() }
            else -> items
        }
        // Descending only reverses the ascending list, so ties also come out reversed. Sizes 5, 1,
        // 3 by size descending become 1, 3, 5 and then 5, 3, 1. With an unmatched type the list
        // keeps its order, or is reversed when descending.
        return if (order == SortOrder.DESCENDING_ORDER) ascending.reversed() else ascending
    }

    companion object {
        /** The kinds the search list labels its files with (MediaFileItem.ext), one chip each. */
        val KINDS = listOf("Picture", "Audio", "Video", "Document", "Archives", "Apk", "Other")
    }
}
