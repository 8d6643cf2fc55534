/*
 * Shows the archive files published by the storage view model and routes row taps, toolbar and
 * selection-bar actions to the base fragment's file operations. observerData collects the flow
 * while the view is at least CREATED, copies each emission into archiveItems and pushes it to the
 * adapter on the main thread. The positional callbacks read from archiveItems, while the
 * selection-bar actions read the adapter's selection. The listener classes in this package call
 * back into storageAdapter, getSelectedItemsList, insertTrash and insertSafeFolder.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.archive

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import databinding.FragmentArchivesBinding
import app.dispatch2.MenuItemListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model2.MediaFileItem
import event.OperationType

class ArchivesFragment : BaseFragment<FragmentArchivesBinding>() {

    /**
     * Built on first access, which happens in initView, so mainActivity and childFragmentManager
     * must be usable by then. Tapping a row passes that item's filePath to deCompress.
     */
    val storageAdapter: StorageAdapterNew by lazy {
        StorageAdapterNew(mainActivity, true, null, childFragmentManager, this, viewType, itemClick = { item, _ ->
            deCompress(item.filePath)
        })
    }
    /**
     * Positional callbacks index into this list, so it must stay in step with what the adapter
     * shows. It is only ever replaced with a new ArrayList and never changed in place.
     */
    private var archiveItems = ArrayList<MediaFileItem>()

    /**
     * Each selection-bar button and the toolbar navigation get an ArchivesClickListener with its
     * own code from 0 to 5, and the toolbar menu gets code 6. These codes are the only thing that
     * tells the handlers apart.
     */
    fun clickListeners() {
        with(binding.selection) {
            shareButton.setOnClickListener(ArchivesClickListener(this@ArchivesFragment, 0))
            copyButton.setOnClickListener(ArchivesClickListener(this@ArchivesFragment, 1))
            moveButton.setOnClickListener(ArchivesClickListener(this@ArchivesFragment, 2))
            deleteButton.setOnClickListener(ArchivesClickListener(this@ArchivesFragment, 3))
            moreButton.setOnClickListener(ArchivesClickListener(this@ArchivesFragment, 4))
        }
        binding.archiveToolbar.run {
            setNavigationOnClickListener(ArchivesClickListener(this@ArchivesFragment, 5))
            setOnMenuItemClickListener(MenuItemListener(6, this@ArchivesFragment))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Blanks the folder label in the empty-state view.
        binding.noItemFound.appFolderName.text = ""
        binding.archiveRecyclerView.adapter = storageAdapter

        // Data collection starts before the click listeners are attached.
        observerData()
        clickListeners()
    }

    fun observerData() {
        val owner = viewLifecycleOwner
        // Tied to the view lifecycle, so collection ends when the view is destroyed.
        // repeatOnLifecycle(CREATED) restarts it if the view falls below CREATED and then returns.
        owner.lifecycleScope.launch(Dispatchers.IO) {
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels the update for an older list when a newer one arrives
                // before that update finishes.
                diComponent.storageViewModel.archiveFiles.collectLatest { list ->
                    Log.d("ArchivesFragment", "observerData: ${list.size}")
                    // Copied, so the later filtering in onItemClicked does not change the list the
                    // view model emitted.
                    archiveItems = ArrayList(list)
                    // Adapter and visibility changes must run on the main thread, while collection
                    // runs on IO.
                    withContext(Dispatchers.Main) {
                        // Clearing first forces the adapter to redraw the whole list
                        storageAdapter.submitList(null)
                        storageAdapter.submitList(archiveItems)
                        d_2.e(binding.noItemFound.root, archiveItems.isEmpty())
                        d_2.e(binding.archiveRecyclerView, archiveItems.isNotEmpty())
                    }
                }
            }
        }
    }

    /**
     * Takes the path from archiveItems at position, then asks for confirmation. If confirmed, the
     * path goes to insertSafeFolder. On completion, every entry with that path is dropped and the
     * list is resubmitted, so three items with one match become two without waiting for the flow.
     */
    override fun onItemClicked(position: Int, item: MediaFileItem) {
        val path = archiveItems[position].filePath
        ConfirmationDialog.newInstance(
            getString(R.string.secure_your_files),
            getString(R.string.protect_important_files_move_to_safe_folder),
            getString(R.string.move_to_safe_folder)
        ) { confirmed ->
            if (confirmed) {
                insertSafeFolder(listOf(path), OperationType.DEFAULT) {
                    archiveItems = ArrayList(archiveItems.filter { it.filePath != path })
                    storageAdapter.submitList(archiveItems)
                }
            }
        }.show(childFragmentManager, "ConfirmationDialog")
    }

    /**
     * Wraps the item at position in a one-element path list and shows the compress sheet. The
     * triple the sheet returns goes to compressFiles with that list, and the adapter selection is
     * cleared when it completes.
     */
    override fun onPageChanged(position: Int) {
        val paths = listOf(archiveItems[position].filePath)
        runIfAlive {
            val sheet = CreateCompressSheet.newInstance { triple ->
                compressFiles(triple, paths) {
                    storageAdapter.clearSelection()
                }
            }
            sheet.show(childFragmentManager, "CreateCompressSheet")
        }
    }

    /**
     * Sends only the item at index to the trash, with no completion callback.
     */
    override fun onProgress(index: Int) {
        val paths = listOf(archiveItems[index].filePath)
        insertTrash(paths, OperationType.DEFAULT, null)
    }

    /**
     * Stores the adapter's current selection and a copy or move action string in transferState
     * before navigating. A tag other than the four listed still sets this state but does not
     * navigate.
     */
    override fun onTagChanged(tag: String, isCopy: Boolean) {
        diComponent.storageViewModel.operationType = OperationType.DEFAULT
        val transfer = diComponent.transferState
        transfer.items = ArrayList(storageAdapter.getSelectedItems())
        transfer.action = if (isCopy) "local_storage_copy" else "local_storage_move"
        when (tag) {
            "GOOGLE_DRIVE" -> {
                navigateWithAction(R.id.archivesFragment, R.id.action_archivesFragment_to_googleDriveDataFragment)
            }
            "EXTERNAL_STORAGE", "INTERNAL_STORAGE" -> {
                navigateWithAction(R.id.archivesFragment, R.id.action_archivesFragment_to_storageFragment)
            }
            "DROP_BOX" -> {
                navigateWithAction(R.id.archivesFragment, R.id.action_archivesFragment_to_dropBoxFragment)
            }
        }
    }

    /**
     * Forwards a rename from oldPath to newPath to the view model.
     */
    override fun showMessage(oldPath: String, newPath: String) {
        diComponent.storageViewModel.renameFile(oldPath, newPath)
    }

    /**
     * Toggles the favourite state of the given items through the adapter and view model.
     */
    override fun onPathsSelected(paths: List<MediaFileItem>) {
        storageAdapter.addOrRemoveFavorite(paths, diComponent.storageViewModel)
    }

    /**
     * Sets sourceFragmentId to this screen before it navigates to the lock selection screen.
     */
    override fun onDismissed() {
        diComponent.storageViewModel.sourceFragmentId = R.id.archivesFragment
        navigateWithAction(R.id.archivesFragment, R.id.selectLockFragment)
    }

    override fun onDetached() {
        d_2.d(binding.selection.root)
    }

    override fun onCancelled() {
        d_2.b(binding.selection.root)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        d_2.R("archives_backpress")
        popFrom(R.id.archivesFragment)
    }

    /**
     * Resets the selection state using the default operation type.
     */
    override fun onRefresh() {
        updateSelection(OperationType.DEFAULT)
    }

    /**
     * Read by DeleteActionListener, RenamePathCallback and SafeFolderCheckCallback.
     */
    fun getSelectedItemsList(): List<MediaFileItem> = storageAdapter.getSelectedItems()

    /** The selection under the name the menu and click listeners read. */
    val selectedItems: List<MediaFileItem> get() = getSelectedItemsList()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentArchivesBinding {
        return FragmentArchivesBinding.inflate(inflater, container, false)
    }

}
