/*
 * Shows the files emitted by the view model's notInstalledApps flow and routes the selection bar
 * and dialogs to file operations. initView creates the adapter, and onPostViewCreated copies each
 * emission into items and the adapter. onLoadData wires the five footer buttons to
 * NotInstalledClickListener by index. Position callbacks act on one entry of items: onItemClicked
 * moves it to the safe folder, onProgress trashes it and onPageChanged compresses it. The action
 * classes and RenameCallback work on getSelectedItems() instead, and every operation is tagged
 * OperationType.APK.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.apps.notinstalled

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.openFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.CreateCompressSheet
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage.StorageAdapterNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model2.MediaFileItem
import event.OperationType
import app.binding.ListContentBinding

class NotInstalledAppFragment: BaseFragment<ListContentBinding>() {

    /**
     * This is null until initView runs, and every caller uses ?., so an earlier call does nothing.
     */
    var adapter: StorageAdapterNew? = null

    /**
     * Holds a snapshot of the latest emission, and the position-based callbacks look entries up
     * here rather than in the adapter.
     */
    var items = ArrayList<MediaFileItem>()

    companion object
    {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListContentBinding = ListContentBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        binding.header.messageText.text = ""
        // Tapping an item opens its path2 through openFile, and the callback's second argument is
        // ignored.
        adapter = StorageAdapterNew(mainActivity, true, null, childFragmentManager, this, viewType) { path, _ ->
            activity?.openFile(path.path2, true, 0)
        }
        binding.list.adapter = adapter
    }

    override fun onBackPressed() {
        super.onBackPressed()
        popFrom(R.id.appsFragment)
    }


    override fun onPageChanged(position: Int) {
        // The path is captured before the sheet opens, so compression uses the item that was at
        // this position when the callback fired, even if items is replaced meanwhile.
        val path = listOf(items[position].path2)
        runIfAlive {
            CreateCompressSheet.newInstance { triple ->
                compressFiles(triple, path) {
                    adapter?.finishActMode()
                }
            }.show(childFragmentManager, "CreateCompressSheet")
        }
    }

    override fun onPostViewCreated() {
        val owner = viewLifecycleOwner
        d_2.I(owner).launch(Dispatchers.IO) {
            // Collection runs while the view lifecycle is at least CREATED and restarts when it
            // returns there. collectLatest cancels handling of an older emission once a newer one
            // arrives.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                diComponent.filesViewModel.notInstalledApps.collectLatest {
                    // Every emission, an empty one included, replaces the list contents.
                    run {
                        // A fresh copy is assigned on the IO dispatcher before switching to Main,
                        // so later position lookups see the newest list.
                        items = ArrayList(it)
                        Log.d("TAG", "observerData: ${items.size}")
                        withContext(Dispatchers.Main) {
                            adapter?.submitList(null)
                            adapter?.submitList(items)
                            // Receives true when the list is empty, so the empty-state header shows.
                            d_2.e(binding.header.root, items.isEmpty())
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an empty list while the adapter does not exist yet.
     */
    fun getSelectedItems(): List<MediaFileItem> = adapter?.getSelectedItems() ?: emptyList()

    /** The selection under the name the menu and click listeners read. */
    val selectedItems: List<MediaFileItem>
        /**
         * JvmName keeps this getter from clashing on the JVM with the getSelectedItems() function
         * above.
         */
        @JvmName("selectedItemsList") get() = getSelectedItems()


    override fun onLoadData() {
        // The index selects which selection-bar action the listener runs
        binding.footer.shareButton.setOnClickListener(NotInstalledClickListener(this, 0))
        val listener = NotInstalledClickListener(this, 1)
        binding.footer.copyButton.setOnClickListener(listener)
        binding.footer.moveButton.setOnClickListener(NotInstalledClickListener(this, 2))
        binding.footer.deleteButton.setOnClickListener(NotInstalledClickListener(this, 3))
        binding.footer.moreButton.setOnClickListener(NotInstalledClickListener(this, 4))

    }


    /**
     * Snapshots the adapter's selection into transferData with query local_storage_copy or
     * local_storage_move, then opens the destination screen. For example, isCopy true with
     * GOOGLE_DRIVE sets local_storage_copy and opens googleDriveDataFragment. With no adapter,
     * transferData is left as it was but navigation still happens.
     */
    override fun onTagChanged(destFolder: String, isCopy: Boolean) {
        adapter?.let {
            diComponent.filesViewModel.operationType = OperationType.APK
            diComponent.transferData.apply {
                results = ArrayList(it.getSelectedItems())
                query = if (isCopy) "local_storage_copy" else "local_storage_move"
            }
        }
        // Any destFolder value not listed here navigates nowhere.
        when(destFolder) {

            "DROP_BOX" -> {
                navigateTo(R.id.appsFragment, R.id.action_appsFragment_to_dropBoxFragment)
            }

            "GOOGLE_DRIVE" -> {
                navigateTo(R.id.appsFragment, R.id.action_appsFragment_to_googleDriveDataFragment)
            }

            "INTERNAL_STORAGE", "EXTERNAL_STORAGE" -> {
                navigateTo(R.id.appsFragment, R.id.action_appsFragment_to_storageFragment)
            }

        }
    }

    /**
     * Forwards a rename to the view model, and RenameCallback calls it with the old path and the
     * new name.
     */
    override fun showMessage(oldPath: String, newPath: String) {
        diComponent.filesViewModel.renameFile(oldPath, newPath)
    }

    override fun onItemClicked(position: Int, item: MediaFileItem) {
        // Positions outside items, for instance after the list was replaced, are ignored without
        // showing a dialog.
        if (position in items.indices) {
            val path = items[position].path2
            ConfirmationDialog.newInstance(getString(R.string.secure_your_files),getString(R.string.protect_important_files_move_to_safe_folder), getString(R.string.move_to_safe_folder)) {
                if (it) {
                    insertSafeFolder(listOf(path), OperationType.APK) {
                        // The original position is removed from the adapter once insertSafeFolder
                        // calls back.
                        adapter?.notifyItemRemoved(position)
                    }
                }
            }.show(childFragmentManager, "ConfirmationDialog")
        }
    }


    override fun onProgress(position: Int) {
        if (position in items.indices) {
            // Only this one item goes to trash, and the same position is dropped from the adapter
            // afterwards.
            insertTrash(listOf(items[position].path2), OperationType.APK) {
                adapter?.notifyItemRemoved(position)
            }
        }
    }

    override fun onPathsSelected(paths: List<MediaFileItem>) {
        adapter?.addOrRemoveFavorite(paths, diComponent.filesViewModel)
    }

    override fun onDismissed() {
        // Set before navigating, so the lock setup screen has the apps screen recorded as its
        // return destination.
        diComponent.filesViewModel.returnDestinationId = R.id.appsFragment
        navigateTo(R.id.appsFragment, R.id.selectLockFragment)
    }

    override fun onCancelled() {
        d_2.d(binding.footer.root)
    }

    override fun onDetached() {
        d_2.b(binding.footer.root)
    }

    override fun onRefresh() {
        updateSelection(OperationType.APK)
    }
}
