/*
 * Shows one Dropbox folder in a recycler view, with breadcrumb navigation, a list or grid layout,
 * item selection and a paste bar. initView builds the adapter, applies the saved view type and
 * wires every button to a shared DropBoxClickListener by action index, then starts the first load.
 * Every load goes through loadDropboxData, which keeps a single job in the Dropbox view model and
 * runs LoadDropboxDataCoroutine in the fragment's lifecycle scope. Selection and paste state live
 * in diComponent.selectionState and the view model's operationState, and resetState clears both,
 * dismisses dialogs and reloads. The one-line members near the end give helper classes other names
 * for these same operations.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.os.bundleOf
import app.dispatch2.MenuItemListener
import app.listeners.FragmentActionListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.addDivider
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.gone
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isViewVisible
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.logEvent
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferences
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.visibleIf
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CopyMoveItemsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.OperationProgressDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive.CreateDriveFolder
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive.RenameDriveFilesAndFolderDialog
import de.removeItemDecorations
import breadcrumbs.BreadcrumbListener
import com.dropbox.core.v2.files.Metadata
import com.dropbox.core.v2.files.Metadata as FileItem
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.dropbox.DropBoxCallback as DropBoxAdapterListener
import android.content.Context
import kotlinx.coroutines.launch
import app.binding.FileBrowserBinding
import app.dialogs2.LoadingDialogHelper

/**
 * Implements BreadcrumbListener, so taps on the breadcrumb bar arrive in onBreadcrumbClicked.
 */
class DropBoxFragment : BaseFragment<FileBrowserBinding>(), BreadcrumbListener {

    lateinit var adapter: DropboxAdapter
    /**
     * Starts empty and is replaced through allItems; SortClickCallback sorts this list, not the
     * adapter's current list.
     */
    var files: List<FileItem> = ArrayList()

    /**
     * Starts empty, matching the breadcrumb set in initView; onBreadcrumbClicked replaces it with
     * the tapped crumb's path, and breadCrumbPath exposes it.
     */
    var currentPath: String = ""

    /**
     * Null until showCopyMoveDialog runs; the copyMoveDialog getter unwraps it with !!.
     */
    var progressDialog: OperationProgressDialog? = null
    /**
     * Created in initView; onDestroyView and resetState both dismiss through it.
     */
    lateinit var loadingDialog: LoadingDialogHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FileBrowserBinding.inflate(layoutInflater, container, false)

    fun clickListeners() {
        binding.apply {

            // Each button passes its own action index to the same listener class, which decides
            // what to do.
            toolBar.setNavigationOnClickListener(DropBoxClickListener(this@DropBoxFragment, 0))

            dropBoxToolbar.setOnMenuItemClickListener(MenuItemListener(7, this@DropBoxFragment))

            sortBy.setOnClickListener(DropBoxClickListener(this@DropBoxFragment, 4))

            layoutListType.setOnClickListener(DropBoxClickListener(this@DropBoxFragment, 5))

            search.setOnClickListener(DropBoxClickListener(this@DropBoxFragment, 6))

            newFolder.setOnClickListener(DropBoxClickListener(this@DropBoxFragment, 7))

            copy.setOnClickListener(DropBoxClickListener(this@DropBoxFragment, 8))

            delete.setOnClickListener(DropBoxClickListener(this@DropBoxFragment, 9))

            more.setOnClickListener(DropBoxClickListener(this@DropBoxFragment, 10))
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must exist before anything below can show or dismiss the loading dialog.
        loadingDialog = LoadingDialogHelper(globalContext)

        // Read from preferences here and written back by updateLayoutType, so the chosen layout
        // survives a new view.
        viewType = globalContext.preferences.viewType
        binding.breadCrumb.setListener(this)
        binding.breadCrumb.setBreadcrumb("")

        adapter = DropboxAdapter(
            mainActivity,
            binding,
            viewType,
            DropBoxAdapterListener(this)
        )
        val recyclerView = binding.recyclerView
        // This linear manager is replaced at once by updateLayoutType according to viewType.
        recyclerView.layoutManager = LinearLayoutManager(globalContext)
        recyclerView.adapter = adapter
        updateLayoutType()

        // The paste card shows only while a copy or move source path is recorded in the shared
        // selection state.
        binding.selectedItemAction.cardView.visibleIf(diComponent.selectionState.sourcePath.length > 0)

        // The card pastes (2), makes a new folder to paste into (1) or cancels the paste (3).
        binding.selectedItemAction.apply {
            btnCopy.setOnClickListener(DropBoxClickListener(this@DropBoxFragment, 2))
            btnMove.setOnClickListener(DropBoxClickListener(this@DropBoxFragment, 1))
            delete.setOnClickListener(DropBoxClickListener(this@DropBoxFragment, 3))
        }
        clickListeners()

        // Initial data load triggered here
        loadDropboxData()
    }

    override fun onBackPressed() {
        // Back first closes an open search, clearing its text and hiding the keyboard; it leaves
        // the screen only when no search is showing.
        if (binding.searchLayout.isViewVisible()) {
            binding.edtSearch.setText("")
            binding.searchLayout.gone()
            hideKeyboard()
        } else {
            logEvent("dropbox_backpress")
            super.onBackPressed()
        }
    }

    fun loadDropboxData() {
        // Only one load runs at a time: tapping two crumbs quickly cancels the first folder's
        // load, so the second folder is what appears.
        if (diComponent.dropBoxViewModel.crudJob?.isActive == true) {
            diComponent.dropBoxViewModel.crudJob?.cancel()
        }
        diComponent.dropBoxViewModel.crudJob = lifecycleScope.launch {
            // The list is refreshed inside the coroutine (by LoadDropboxDataCoroutine), so a
            // cancelled load never submits a result.
            LoadDropboxDataCoroutine(this@DropBoxFragment).run()
        }
    }

    override fun onBreadcrumbClicked(position: Int) {
        val item = binding.breadCrumb.getItem(position)
        // A trailing slash is dropped, so "/Photos/" becomes "/Photos" and "/" becomes an empty
        // path.
        val path = item.path.trimEnd('/')

        binding.breadCrumb.setBreadcrumb(path)
        currentPath = path

        loadDropboxData()
    }

    /**
     * While items are selected the selection's actions (copy, share, delete, more) replace the
     * browse row; otherwise the browse row shows.
     */
    fun updateSelectionMode(selectionMode: Boolean) {
        binding.filesActions.visibleIf(selectionMode)
        binding.fileList.root.visibleIf(!selectionMode)
    }

    fun updateLayoutType() {
        // 1 gives a four-column grid, 2 a list with dividers, and any other value a plain list.
        val viewType = viewType
        val recyclerView = binding.recyclerView
        val layoutManager =
            when (viewType) {
                1 -> GridLayoutManager(globalContext, 4)
                else -> LinearLayoutManager(globalContext)
            }
        recyclerView.layoutManager = layoutManager
        // Old decorations are removed first, so repeated calls never stack a second divider.
        binding.recyclerView.removeItemDecorations()
        if (viewType == 2) {
            binding.recyclerView.addDivider(globalContext)
        }

        adapter.viewType = this.viewType
        // Resubmits the current items as a new list after the adapter's view type has changed.
        adapter.submitList(adapter.currentList.toList())

        globalContext.preferences.viewType = this.viewType

        // The button offers the other layout: in grid view it shows the list icon and label,
        // otherwise the grid ones.
        val isGridView = this.viewType == 1
        val layoutIcon = if (isGridView) R.drawable.ic_list_view else R.drawable.ic_grid_view
        val layoutText = if (isGridView) R.string.list_view else R.string.grid_view
        val drawable = ContextCompat.getDrawable(globalContext, layoutIcon)
        binding.layoutListType.apply {
            text = globalContext.getString(layoutText)
            setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
            contentDescription = text
        }
    }

    fun createNewFolder() {
        // The dialog reports back through a CreateFolderAction that holds this fragment.
        CreateDriveFolder(CreateFolderAction(this)).show(childFragmentManager, "create_drive_folder")
    }

    fun showCopyMoveItemsDialog(isCopy: Boolean) {
        // The is_copy_operation flag tells the dialog whether it picks a copy or a move
        // destination; the chosen destination goes to FragmentActionListener with index 0.
        val dialog = CopyMoveItemsDialog().apply { arguments = bundleOf("is_copy_operation" to isCopy) }
        dialog.destinationListener = FragmentActionListener(0, this, isCopy)
        dialog.show(childFragmentManager, "copy_move_dialog")
    }

    // --- Progress Dialog handling ---
    fun showCopyMoveDialog(title: String, cancelAction: () -> Unit) {
        // Replaces any earlier dialog reference; the dialog's cancel runs the caller's
        // cancelAction.
        progressDialog = OperationProgressDialog(mainActivity, title) {
            cancelAction()
        }
        progressDialog?.show()
    }

    // --- Loading Dialog handling ---
    fun showLoadingDialog(description: String) {
        val dialog = loadingDialog.dialog
        // A second call while the dialog is open keeps the first description, since the text is
        // set only when showing it.
        if (!dialog.isShowing) {
            loadingDialog.binding.txtDescription.text = description
            dialog.show()
        }
    }

    fun dismissLoadingDialog() {
        val dialog = loadingDialog.dialog
        // Dismissal is skipped when the dialog's activity is already finishing.
        if (dialog.isShowing) {
            val context = loadingDialog.context
            if (!(context as Activity).isFinishing) {
                dialog.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super so the loading dialog does not stay on screen once the view is gone.
        dismissLoadingDialog()
    }

    fun resetState() {
        // Clears the shared selection first, then the view model's operations, dialogs and adapter
        // selection, reloads, and finally hides the paste card.
        val selectionState = diComponent.selectionState
        selectionState.sourcePath = ""
        selectionState.selectedPaths.clear()
        selectionState.selectedFiles.clear()
        selectionState.selectedIds.clear()
        diComponent.dropBoxViewModel.operationState.clear()
        // The mode comes from mainViewModel rather than being forced off.
        updateSelectionMode(diComponent.mainViewModel.selectionMode)

        dismissLoadingDialog()
        progressDialog?.dismiss()

        adapter.clearSelection()

        loadDropboxData()

        // Hidden because sourcePath was just emptied, the same test initView uses to show it.
        binding.selectedItemAction.cardView.gone()
    }

    /**
     * Lists the current folder again.
     */
    fun refresh() {
        loadDropboxData()
    }

    // The names the screen's other code calls the members above by.

    /** The last list loaded (search filters it). */
    var allItems: List<Metadata>
        get() = files
        set(value) {
            files = value
        }

    val breadCrumbPath: String get() = currentPath

    /** The progress dialog of the copy or move running; shown before it is updated. */
    val copyMoveDialog: OperationProgressDialog get() = progressDialog!!

    fun navigateUp() = onBackPressed()

    fun showCreateFolderDialog() = createNewFolder()

    fun copyOrCut(isCopy: Boolean) = showCopyMoveItemsDialog(isCopy)

    fun pasteItems(title: String, cancelAction: () -> Unit) = showCopyMoveDialog(title, cancelAction)

    /**
     * PasteItemsCoroutine takes true for a copy and false for a move.
     */
    suspend fun copyLocalItems(fragment: DropBoxFragment) = PasteItemsCoroutine(fragment, true).run()

    suspend fun moveLocalItems(fragment: DropBoxFragment) = PasteItemsCoroutine(fragment, false).run()

    fun copyDropBoxItems(fragment: DropBoxFragment) = fragment.pasteItemsResultHandler

    fun moveDropBoxItems(fragment: DropBoxFragment) = fragment.pasteItemsResultHandlerLogged

    /**
     * Cancelling paste, refreshing and finishing a paste all end in the same full resetState.
     */
    fun cancelPasteMode() = resetState()

    fun refreshList() = resetState()

    fun refreshData() = resetState()

    fun onPasteFinished() = resetState()

    fun requireContextForDialog(): Context = requireContext()

    fun applyViewType() = updateLayoutType()

    fun showMessage(message: String) = showLoadingDialog(message)

    fun hideProgress() = dismissLoadingDialog()

    fun showProgress(message: String) = showLoadingDialog(message)

    fun prepareItemAction() = checkInternetConnection(this)

    fun reloadFiles() = loadDropboxData()

    fun renameItem(item: Metadata) = renameDriveItems(this, item)

    /**
     * These capitalised members build the callback objects for sorting, deleting and the more
     * menu.
     */
    fun SortingCallback(fragment: DropBoxFragment) = SortClickCallback(fragment)

    internal fun DeleteCallback(fragment: DropBoxFragment) = DeleteSelectedFilesAction(fragment)

    internal fun MoreMenuCallback(fragment: DropBoxFragment) = ItemActionHandler(fragment)

    companion object {

        @JvmStatic
        fun checkInternetConnection(fragment: DropBoxFragment) {
            // Without a connection it navigates from the Dropbox screen to the connect-internet
            // screen; otherwise it does nothing.
            if (!fragment.mainActivity.networkHelper.isConnected()) {
                fragment.navigateTo(R.id.dropBoxFragment, R.id.connectInternetFragment)
            }
        }

        @JvmStatic
        fun resetNavigation(fragment: DropBoxFragment) = checkInternetConnection(fragment)

        @JvmStatic
        fun renameDriveItems(fragment: DropBoxFragment, item: FileItem) {
            // The current name is handed to the rename dialog.
            val name = item.name
            // The new name replaces the item in the list once Dropbox has renamed it.
            RenameDriveFilesAndFolderDialog(name, fragment.renameDriveItemsCallback(item))
                .show(fragment.childFragmentManager, "rename_drive_files_folders_dialog")
        }
    }
}
