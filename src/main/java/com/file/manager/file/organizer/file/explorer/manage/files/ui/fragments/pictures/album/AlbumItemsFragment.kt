/*
 * Shows an album's pictures or videos as a three-column grid grouped by date, where header rows
 * span the full width, and lets the user pick items for copy, move, share, delete and the
 * more-menu actions. Data comes in through observerData, which fills the adapter and rebuilds both
 * listItem and the view model's itemPaths. Those must be set before deleteFiles runs, because
 * listItem is lateinit. The current picks live in adapter.photos. Every action reads its paths
 * from there through getPaths and ends by calling resetViewsOnOperationPerformed, which clears the
 * picks, restores the toolbar title and hides the action bar. The "from" argument decides whether
 * a tap opens the photo viewer or the video player.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.album

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.trash.MoveToTrashTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseMenuFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.recyclerView.manager.MyCustomGridManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.beVisibleIf
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.deleteFileItems
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getUriOf
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isDirectory
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isInternalStorage
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isTreeUri
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.launchOnMain
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.listFilesAsync
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.shareFileUris
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.videoplayer.VideoPlayerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CopyMoveItemsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.MoreOptionsSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.FolderView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PhotoInnerView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PicturesAndVideosAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.ScreenHooks
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.checkSafPermission
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.fileViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.getIndex
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.groupedItems
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.itemPath
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.navigate
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.performOperation
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.requireMainActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.runWithActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.setMode
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.setTitle
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.showRenameDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.sorting
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.updateAfterDeletion
import com.google.android.material.appbar.MaterialToolbar
import app.binding.AlbumItemsBinding
import app.listeners.FragmentActionListener
import de.SortSettings
import enums.OperationMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model2.MediaFileItem
import java.io.File

/**
 * Works as both a menu-bearing fragment and a ScreenHooks implementation, so shared helpers such
 * as navigate, performOperation and compressFiles can be called on it directly.
 */
class AlbumItemsFragment :
    BaseMenuFragment<AlbumItemsBinding>(), ScreenHooks {

    /**
     * Flat list of every media item across all date groups, rebuilt on each data emission;
     * deleteFiles looks up selected items here by path and removes deleted ones from it.
     */
    private lateinit var listItem: ArrayList<MediaFileItem>

    /**
     * Read once from the "from" argument. Only "images" and "videos" change what a tap opens, and
     * the search title picks pictures only for "images".
     */
    private val navigationFrom by lazy { arguments?.getString("from") }

    /**
     * Used both as the grid's column count and as the span of header rows, so the two always
     * agree.
     */
    val gridSpanCount = 3

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_search, menu)
    }

    /**
     * Returns false even when search was handled, so the menu item is reported as not consumed.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.search) {
            sharedViewModel.fileViewModel.setTitle(getString(if (navigationFrom == "images") R.string.pictures else R.string.videos))
            navigate(R.id.albumItemsFragment, R.id.searchFragment)
        }
        return false
    }

    lateinit var adapter: PicturesAndVideosAdapter

    /**
     * While anything is picked, back clears the selection instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (adapter.photos.size > 0) {
            resetViewsOnOperationPerformed()
        } else
            super.onBackPressed()
    }

    /**
     * The copy and edit buttons open the same dialog; edit opens it in move mode (isCopy false).
     */
    override fun bindClickListeners() {
        binding.includedGroup.apply {
            copyButton.setOnClickListener { showCopyMoveDialog(true) }
            shareButton.setOnClickListener { shareFiles() }
            deleteButton.setOnClickListener { showDeleteDialog() }
            moreButton.setOnClickListener { showMoreOptionsDialog() }
            editButton.setOnClickListener { showCopyMoveDialog(false) }
        }
    }

    /**
     * Inflates with the fragment's own layoutInflater through the single-argument inflate, so the
     * given inflater and container are not used.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AlbumItemsBinding =
        AlbumItemsBinding.inflate(layoutInflater)

    override fun observerData() {
        // Each emission replaces the adapter data, listItem and itemPaths together. itemPaths
        // lists each item's itemPath in the same group-by-group order as listItem.
        sharedViewModel.fileViewModel.groupedItems.observe(viewLifecycleOwner) { groupedItems ->
            lifecycleScope.launch {
                Log.d("AlbumItemsFragmentLogs", "observerData: ${groupedItems.firstOrNull()?.date}")
                adapter.setData(groupedItems)
                listItem = groupedItems.flatMap { it.listItems }.toCollection(ArrayList())
                sharedViewModel.fileViewModel.itemPaths =
                    groupedItems.flatMapTo(ArrayList()) { group -> group.listItems.map { it.itemPath } }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The grid orders each date group by the sort order chosen in the sort sheet.
        SortSettings.sorting = diComponent.sortPreferences().sorting()

        adapter = PicturesAndVideosAdapter()
        binding.recyclerView.layoutManager = MyCustomGridManager(requireContext(), gridSpanCount)
        binding.recyclerView.adapter = adapter
        // Header rows take the whole row, media items one cell
        (binding.recyclerView.layoutManager as? MyCustomGridManager)?.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // With three columns, a header at position 0 takes all 3 spans, so the media items
                // after it always start on a fresh row.
                override fun getSpanSize(position: Int): Int =
                    if (adapter.items[position] is FolderView) gridSpanCount else 1
            }

        // After opening the viewer or player, the tapped path and the paths of all items in the
        // current groupedItems value are handed to the photo viewer's view model; a null value
        // gives an empty list.
        adapter.pickerCallback = { _, listItem ->
            when (navigationFrom) {
                "images" -> {
                    navigate(R.id.albumItemsFragment, R.id.photoViewerFragment)
                }

                "videos" -> {
                    startActivity(
                        Intent(
                            requireContext(),
                            VideoPlayerActivity::class.java
                        ).apply {
                            // The player receives the index that getIndex returns for the tapped
                            // path, together with the full itemPaths list.
                            putExtra(
                                "position",
                                sharedViewModel.fileViewModel.getIndex(listItem.path)
                            )
                            putStringArrayListExtra(
                                "itemPaths",
                                sharedViewModel.fileViewModel.itemPaths
                            )
                        })
                }
            }

            requireMainActivity().photoViewerViewModel.currentPath = listItem.path
            val listPaths =
                sharedViewModel.fileViewModel.groupedItems.value?.flatMap { it.listItems }
                    ?.map { it.path }
            requireMainActivity().photoViewerViewModel.paths.value = ArrayList(listPaths ?: listOf())
        }

        // Runs on every pick change. The toolbar reads "0 item selected" or "1 item selected" for
        // counts up to 1 and "3 items selected" for 3. The bottom action group is shown whenever
        // the count is non-zero.
        adapter.selectionCallback =
            { selectedListSize, newSelectedList, position, listItem ->
                Log.i("AlbumItemsFragmentLogs", "setupAdapter: selectedListSize: $selectedListSize")
                Log.i("AlbumItemsFragmentLogs", "setupAdapter: newSelectedList: $newSelectedList")
                Log.i("AlbumItemsFragmentLogs", "setupAdapter: position: $position")
                Log.i("AlbumItemsFragmentLogs", "setupAdapter: listItem: $listItem")

                activity?.findViewById<MaterialToolbar>(R.id.toolbar)?.apply {
                    title =
                        "$selectedListSize ${if (selectedListSize <= 1) "item selected" else "items selected"}"
                }

                binding.includedGroup.root.beVisibleIf(selectedListSize != 0)
            }

        (activity as? MainActivity)?.supportActionBar?.title =
            arguments?.getString("folderName")

        bindClickListeners()
        observerData()
    }

    /**
     * Flattens a path into shareable entries in uriList. A non-directory is added as it is, and a
     * directory is walked recursively. For example, a folder holding two files adds two entries.
     * Internal-storage children are first turned into URI strings with getUriOf and then recursed
     * on. Tree-URI children come from DocumentFile listing, and other paths are listed with
     * java.io; both of those branches skip names starting with a dot.
     */
    fun addFileUris(filePath: String, uriList: ArrayList<String>) {
        val activity = requireMainActivity()
        if (activity.isDirectory(filePath)) {
            // Recursively traverse directory
            if (activity.isInternalStorage(filePath)) {
                activity.listFilesAsync(filePath, false, false) { files ->
                    for (file in files) {
                        val uriString = activity.getUriOf(file.path).toString()
                        addFileUris(uriString, uriList)
                    }
                }
            } else if (activity.isTreeUri(filePath)) {
                val documentTree = activity.getDocumentFile(filePath)
                documentTree?.let { parentDir ->
                    val listFiles: Array<DocumentFile> =
                        parentDir.listFiles()
                    listFiles
                        .filter {
                            (!it.name!!.startsWith(".", false))
                        }
                        .forEach {
                            val uriString = it.uri.toString()
                            addFileUris(uriString, uriList)
                        }
                }
            } else {
                // listFiles returns null for an unreadable directory, in which case nothing is
                // added.
                File(filePath).listFiles()?.filter { !it.name.startsWith('.') }
                    ?.forEach { file ->
                        addFileUris(file.absolutePath, uriList)
                    }
            }
        } else {
            uriList.add(filePath)
        }
    }

    /**
     * Expands every picked path, including the contents of folders, then passes the whole list to
     * the activity's share helper.
     */
    fun shareFiles() {
        lifecycleScope.launch {
            // Presized to the number of picks; folders can make the final list longer.
            val uriList = ArrayList<String>(adapter.photos.size)
            for (currentFile in adapter.photos) {
                addFileUris(currentFile.path, uriList)
            }
            requireMainActivity().shareFileUris(uriList)
        }
    }

    /**
     * Returns a new list of the picked paths in pick order, so callers may keep or change it
     * without touching adapter.photos.
     */
    fun getPaths() = adapter.photos.asSequence().map { it.path }.toMutableList() as ArrayList<String>

    /**
     * The paths of the picked items, as the more-menu actions read them.
     */
    val selectedItems: ArrayList<String>
        /**
         * Renamed for the JVM because the default getter name would clash with getSelectedItems;
         * both return a fresh getPaths result.
         */
        @JvmName("selectedItemPaths") get() = getPaths()

    fun getSelectedItems(): ArrayList<String> = getPaths()

    /**
     * Picks every item of the album, or none; headers follow, and the toolbar and action bar are
     * updated through the selection callback.
     */
    fun setAllSelected(selected: Boolean) {
        // Cleared first so that selecting all twice does not add the same item twice.
        adapter.photos.clear()
        adapter.items.forEach {
            when (it) {
                is PhotoInnerView -> {
                    // On each tile, model.isHidden carries the picked state here and is set
                    // together with adding the item to photos.
                    it.model.isHidden = selected
                    if (selected) adapter.photos.add(it.model)
                }

                is FolderView -> {
                    it.selected = selected
                }
            }
        }
        adapter.folders.forEach { it.isSelected = selected }
        adapter.pickingEnabled = selected
        adapter.notifyDataSetChanged()
        // Deselecting everything goes through the full reset. Otherwise the selection callback is
        // called with position 0 and the first pick, so the toolbar title and action group update
        // as they would for a tap.
        if (adapter.photos.isEmpty()) {
            resetViewsOnOperationPerformed()
        } else {
            adapter.selectionCallback?.invoke(adapter.photos.size, adapter.photos, 0, adapter.photos.first())
        }
    }

    fun resetViewsOnOperationPerformed() {
        // The mode is changed at once, while the view updates below are posted to the main
        // dispatcher through lifecycleScope.
        sharedViewModel.fileViewModel.setMode(OperationMode.DEFAULT)
        lifecycleScope.launch(Dispatchers.Main) {
            adapter.photos.clear()
            adapter.pickingEnabled = false
            adapter.items.forEach {
                when (it) {
                    is PhotoInnerView -> {
                        it.model.isHidden = false
                    }

                    is FolderView -> {
                        it.selected = false
                    }
                }
            }
            adapter.notifyDataSetChanged()
            activity?.findViewById<MaterialToolbar>(R.id.toolbar)?.apply {
                // Puts back the label of the current navigation destination in place of the "n
                // items selected" text.
                title = findNavController().currentDestination?.label
            }
            binding.includedGroup.root.beVisibleIf(false)
        }
    }

    fun showCopyMoveDialog(isCopy: Boolean) {
        val dialog = CopyMoveItemsDialog.newInstance(isCopy)
        // The chosen destination is handled by the shared copy/move listener (kind 3 is this
        // screen).
        dialog.destinationListener = FragmentActionListener(3, this, isCopy)
        // The tag lets the child fragment manager identify this dialog.
        dialog.show(childFragmentManager, "copy_move_dialog")
    }

    fun showDeleteDialog() {
        // True deletes the picked items permanently. False moves their paths to trash and resets
        // the views when the task calls back.
        requireMainActivity().showDeleteConfirmation { deletePermanently ->
            if (deletePermanently) {
                deleteFiles(adapter.photos)
            } else {
                MoveToTrashTask(
                    requireMainActivity()
                ) { resetViewsOnOperationPerformed() }.execute(getPaths())
            }
        }
    }

    /**
     * An empty selection returns at once. The storage-permission check uses only the first item's
     * path and applies its result to the whole batch.
     */
    private fun deleteFiles(selectedItems: ArrayList<MediaFileItem>) {
        if (selectedItems.isEmpty()) return
        requireMainActivity().checkSafPermission(selectedItems.first().path) { isGranted ->
            if (isGranted) {
                val filesToBeDeleted = arrayListOf<MediaFileItem>()
                // For example, if A and B are picked but only A's path is in listItem, only A is
                // deleted.
                for (item in selectedItems) {
                    // Items are matched by their paths. A selected item with no match is left out.
                    val index =
                        listItem.indexOfFirst { it.path == item.path }
                    if (index != -1) {
                        filesToBeDeleted.add(listItem[index])
                    }
                }
                if (filesToBeDeleted.isNotEmpty()) {
                    // On completion the views are reset, the deleted items are dropped from
                    // listItem and the view model is updated from the remaining list. A toast on
                    // the main thread reports a failure.
                    requireMainActivity().deleteFileItems(filesToBeDeleted, false) { success ->
                        resetViewsOnOperationPerformed()
                        // The entries in filesToBeDeleted were taken from listItem itself, so the
                        // same objects are found and removed.
                        listItem.removeIf { filesToBeDeleted.contains(it) }
                        sharedViewModel.fileViewModel.updateAfterDeletion(requireContext(), listItem)
                        if (!success) {
                            requireMainActivity().launchOnMain {
                                showToast(R.string.unknown_error_occurred)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sheet positions map to actions: 0 toggles favorites, 1 renames, 2 moves to the lock folder
     * after confirmation, and 3 compresses. Every action resets the selection when it completes.
     */
    private fun showMoreOptionsDialog() {
        MoreOptionsSheet(object : MoreOptionsSheet.OnButtonClickListener {
            override fun onButtonClicked(position: Int) {
                when (position) {
                    0 -> lifecycleScope.launch {
                        adapter.updateFavorites(sharedViewModel.fileViewModel) {
                            resetViewsOnOperationPerformed()
                        }
                    }

                    1 -> requireMainActivity().showRenameDialog(getPaths()) {
                        resetViewsOnOperationPerformed()
                    }

                    2 -> runWithActivity {
                        ConfirmationDialog.newInstance(
                            "Move to Lock",
                            "Are you sure you want to move selected files to lock folder?",
                            "Yes"
                        ) { isConfirmed ->
                            if (isConfirmed) {
                                // Runs only after the user confirms; cancelling leaves the
                                // selection as it is.
                                performOperation(getPaths(), OperationMode.DEFAULT) {
                                    resetViewsOnOperationPerformed()
                                }
                            }
                        }.show(childFragmentManager, "ConfirmationDialog")
                    }

                    3 -> runWithActivity {
                        // The compress sheet's result is passed unchanged to compressFiles along
                        // with the picked paths.
                        CreateCompressSheet.newInstance { triple ->
                            compressFiles(triple, getPaths()) {
                                resetViewsOnOperationPerformed()
                            }
                        }.show(childFragmentManager, "CreateCompressSheet")
                    }
                }
            }
        }).show(childFragmentManager, "MoreOptionsSheet")
    }
}
