/*
 * Lists one device-storage folder and handles the actions started on its items. Opening a folder
 * goes through openPath, which normalises the path, stores it in currentPath and passes it to the
 * activity's storage-access check on a background thread. Refresh, layout changes, finished
 * transfers and breadcrumb navigation all reload through openPath. A pending copy or move lives in
 * the shared copyMoveData. onTagChanged fills it and navigates to the chosen storage, and the
 * footer card shows while its operation string is non-empty. The copy functions then carry it out
 * into currentPath, and clearSelection empties it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.AdsKt
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.StorageBaseClass
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getConfig
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getExternalStoragePath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getInternalStoragePath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getStorageInfo
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isRootPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.restoreMainUi
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.toast
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive.DriveServiceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.ConfirmationDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.OperationProgressDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import breadcrumbs.BreadcrumbListener
import app.binding.BreadcrumbScreenBinding
import app.config.MediaConfig
import app.model2.MediaFileItem
import com.file.manager.file.organizer.file.explorer.manage.files.R
import breadcrumbs.BreadcrumbsListener
import app.model2.FileDirItem

class DeviceStoragesFragment :
    StorageBaseClass<BreadcrumbScreenBinding>(),
    BreadcrumbsListener {
    /**
     * Read again from the config on each openPath call, so a change to the hidden-files setting
     * takes effect on the next load.
     */
    var showHiddenFiles: Boolean = false
    var adapter: StorageAdapterNew? = null
    var driveClient: DriveServiceHelper? = null
    var copyMoveDialog: OperationProgressDialog? = null
    /**
     * Always holds a path with no trailing slash, or "/" for the root, once openPath has run. It
     * stays empty only before the first load, and initView relies on that to pick internal
     * storage.
     */
    var currentPath = ""
    /**
     * The listing currently shown. onProgress checks its indices against this list, and
     * onBackPressed uses it to decide whether the empty state shows.
     */
    var items: List<MediaFileItem> = ArrayList()

    override fun onDismissed() {
        // The source id is stored before navigating so the lock screen knows which fragment to
        // return to.
        getDiComponent().storageViewModel().lockSourceId = R.id.deviceStoragesFragment
        navigateTo(
            R.id.deviceStoragesFragment
            , R.id.selectLockFragment

        )
    }

    override fun onProgress(i: Int) {
        // Stops stale positions from reaching the list. For example, with 3 items, i = 3 returns
        // without trashing anything.
        if (i !in items.indices) return
        val image = items[i]
        // Only the one item at position i is sent to the trash, as a single-path list.
        insertTrash(listOf(image.path), null, MoveToTrashAction(this))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BreadcrumbScreenBinding {
        return BreadcrumbScreenBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Registering this fragment lets crumb taps reach onBreadcrumbClick.
        binding.breadcrumbs.setListener(this)
        val toolbar = binding.toolbar
        val storageSection =
            arguments?.getString("current_storage_fragment") ?: getString(R.string.internal_storage)
        toolbar.title = storageSection
        toolbar.setNavigationOnClickListener(StorageClickListener(0, this))
        // A favorite launch takes priority over the storage-section argument. If it has no path,
        // it falls back to the path from getStorageInfo.
        val fromFavorite = arguments?.getBoolean("FROM_FAVORITE_FRAGMENT") ?: false
        if (fromFavorite) {
            val favoritePath =
                arguments?.getString("FAVORITE_FRAGMENT_ITEM_PATH") ?: globalContext.getStorageInfo()
                    .path
            openPath(favoritePath)
        } else {
            // The argument is compared with the localized external-storage label, because
            // openStorageSection stores the label text rather than a key.
            if (arguments?.getString("current_storage_fragment") == getString(R.string.external_storage)) {
                openPath(mainActivity.getExternalStoragePath())
            } else {
                // currentPath is empty on a first view, so internal storage opens. If the view is
                // rebuilt while the fragment keeps its state, the last folder opens again.
                val internalPath = currentPath.ifEmpty {  globalContext.getInternalStoragePath() }
                openPath(internalPath)
            }
        }
        // This runs after the first openPath, and updateLayoutManager calls openPath again with
        // the stored currentPath. As a result, the folder is requested twice during setup.
        updateLayoutManager()
        initClickListeners()

        // The signed-in account is read from the sign-in store
        // A missing account leaves driveClient null, and Drive-dependent actions must tolerate
        // that.
        var account: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(globalContext)
        if (account != null) {
            val context: Context = getGlobalContext()
            val acc: GoogleSignInAccount = account
            // The one Drive client, for the account's email, sent where DriveServiceHelper.rootUrl says.
            driveClient = DriveServiceHelper.create(context, acc.email)
        }

        updateCardVisibility()
        // The integer argument tells StorageClickListener which control fired. Ids 0 to 3 are
        // assigned here and in the toolbar, and 4 to 12 in initClickListeners, so a new control
        // needs an unused id.
        binding.footerBinding.secondOption.setOnClickListener(StorageClickListener(1, this))
        binding.footerBinding.lastOption.setOnClickListener(StorageClickListener(2, this))
        binding.footerBinding.firstOption.setOnClickListener(StorageClickListener(3, this))
    }

    fun initClickListeners() {
        binding.pathBarBinding.firstOption.setOnClickListener(StorageClickListener(4, this))
        binding.pathBarBinding.secondOption.setOnClickListener(StorageClickListener(5, this))
        binding.pathBarBinding.cardView.setOnClickListener(StorageClickListener(6, this))
        binding.pathBarBinding.lastOption.setOnClickListener(StorageClickListener(7, this))
        binding.navigationBinding.firstOption.setOnClickListener(StorageClickListener(8, this))
        binding.navigationBinding.secondOption.setOnClickListener(StorageClickListener(9, this))
        binding.navigationBinding.thirdOption.setOnClickListener(StorageClickListener(10, this))
        binding.navigationBinding.fourthOption.setOnClickListener(StorageClickListener(11, this))
        binding.navigationBinding.lastOption.setOnClickListener(StorageClickListener(12, this))
    }

    /** Reloads the folder shown, after an operation changed it. */
    override fun onRefresh() {
        openPath(currentPath)
    }

    override fun onTagChanged(tag: String, isCopy: Boolean) {
        // The selection is copied into a new list, so later changes to the adapter's selection
        // leave the pending transfer unchanged.
        getDiComponent().copyMoveData().localItems = ArrayList(adapter?.selectedItems().orEmpty())
        if (isCopy) {
            getDiComponent().copyMoveData().operation = "local_storage_copy"
        } else {
            getDiComponent().copyMoveData().operation = "local_storage_move"
        }
        // Only the two local tags reopen this fragment. Any unknown tag returns after the
        // operation and items have already been stored.
        when (tag) {
            "INTERNAL_STORAGE" -> openStorageSection(R.string.internal_storage)
            "EXTERNAL_STORAGE" -> openStorageSection(R.string.external_storage)
            "GOOGLE_DRIVE" -> {
                navigateTo(
                    R.id.deviceStoragesFragment
                    , R.id.action_deviceStoragesFragment_to_googleDriveFragment

                )
            }

            "DROP_BOX" -> navigateTo(
                R.id.deviceStoragesFragment
                , R.id.action_deviceStoragesFragment_to_dropBoxFragment

            )

            else -> return
        }
    }

    /**
     * Resets all three pending-item lists and the operation. With an empty operation,
     * updateCardVisibility then hides the footer card.
     */
    fun clearSelection() {
        getDiComponent().copyMoveData().operation = ""
        getDiComponent().copyMoveData().localItems.clear()
        getDiComponent().copyMoveData().driveItems.clear()
        getDiComponent().copyMoveData().dropboxItems.clear()
        // Ending action mode touches views, so it is posted to the UI thread because callers may
        // run in the background.
        mainActivity.runOnUiThread { adapter?.finishActMode() }
    }

    override fun onItemClicked(position: Int, item: MediaFileItem) {
        // The tapped item is handed over as a one-item list through runIfAlive.
        runIfAlive(OnButtonClickedAction(this, listOf(item)))
    }

    fun showMoveToSafeFolderDialog(list: List<String>) {
        ConfirmationDialog.newInstance(
            getString(R.string.secure_your_files),
            getString(R.string.protect_important_files_move_to_safe_folder),
            getString(R.string.move_to_safe_folder),
            MoveToSafeFolderConfirmCallback(this, list)
        ).show(childFragmentManager, "ConfirmationDialog")
    }

    override fun showMessage(
        oldPath: String,
        newPath: String
    ) {
        // The rename is delegated to the storage view model with both the old and the new path.
        getDiComponent().storageViewModel()
            .renamePath(oldPath, newPath)
    }

    override fun onDecompressed(path: String) {
        openPath(path)
    }

    override fun onPageChanged(position: Int) {
        // Collects path2 of each selected item. With no adapter the list is empty, and it still
        // goes to CompressActivityAction.
        val currentItems: List<String> = adapter?.selectedItems()?.map { it.path2 } ?: emptyList()

        runIfAlive(CompressActivityAction(this, currentItems))
    }

    override fun onPathsSelected(paths: List<MediaFileItem>) {
        // Toggles favorite state for the given items through the adapter, which is given the file
        // view model to persist the change.
        adapter?.addOrRemoveFavorite(paths, diComponent.fileViewModel())
    }


    fun driveToLocalCopyOrMove(isCopy: Boolean) {
        // The shared Drive list itself is passed to the operation, not a copy of it.
        val selectedItems = diComponent.copyMoveData().driveItems as ArrayList<com.google.api.services.drive.model.File>
        // Shared counter the transfer operation updates as items are processed.
        val operationCount = Ref.IntRef()

        showCopyMoveDialog(selectedItems.size, isCopy)

        val scope = d_2.I(this)

        // The move flag is the opposite of isCopy, so false means copy.
        scope.launch { driveToLocalCopyMoveOperation(this@DeviceStoragesFragment, !isCopy, selectedItems, operationCount) }
    }

    fun dropboxToLocalCopyOrMove(isCopy: Boolean) {
        // The Dropbox items are copied up front. This keeps the deletion loop below working on the
        // same items even if clearSelection empties the shared list meanwhile.
        val selectedItems = ArrayList(diComponent.copyMoveData().dropboxItems as ArrayList<com.dropbox.core.v2.files.Metadata>)
        val operationCount = Ref.IntRef()
        showCopyMoveDialog(selectedItems.size, isCopy)

        val scope = d_2.I(this)

        scope.launch {
            dropboxToLocalCopyMoveOperation(selectedItems, operationCount, this@DeviceStoragesFragment)
            // For a move, each source is deleted by its lowercase path only after the whole
            // transfer call has returned.
            if (!isCopy) selectedItems.forEach { diComponent.dropbox().api().deleteItem(it.pathLower) }
        }
    }

    fun copyOrMoveToLocal(isCopy: Boolean) {
        val copyMoveItems = diComponent.copyMoveData().localItems
        // Nothing pending, such as after clearSelection, stops here with a toast.
        if (copyMoveItems.isEmpty()) {
            showToast("List is empty")
            return
        }
        val destinationPath = currentPath
        // Only the first item decides both the source value and the root check, so a mixed
        // selection is handled as if every item were like the first.
        val item = copyMoveItems[0]
        val internalPath = c_2.N(item.path)
        val context = getMainActivity()
        // The background CopyMoveAction path is taken if either the destination or the first
        // source is a root path. Otherwise the activity's copyMoveFiles does the work.
        val isPathInsideInternalStorage =
            context.isRootPath(destinationPath) || context.isRootPath(
                item.path
            )

        if (isPathInsideInternalStorage) {
            mainActivity.toast(
                R.string.copying,
                0
            )
            // The move flag is the opposite of isCopy, while copyMoveFiles below takes isCopy
            // itself.
            MediaConfig.runInBackground(
                CopyMoveAction(
                    ArrayList(copyMoveItems),
                    this,
                    destinationPath,
                    !isCopy
                )
            )
        } else {
            getMainActivity().copyMoveFiles(
                ArrayList(copyMoveItems),
                internalPath,
                destinationPath,
                isCopy,
                globalContext.getConfig().showHidden,
                CopyMoveToLocalStorage(
                    this,
                    internalPath,
                    ArrayList(copyMoveItems),
                    isCopy
                )
            )
        }

    }


    fun openStorageSection(i: Int) {
        navigateTo(
            R.id.deviceStoragesFragment,
            R.id.action_deviceStoragesFragment_self,
            bundleOf(
                "current_storage_fragment" to getString(i)
            )
        )
        // This runs right after navigation is requested, using the copyMoveData state at that
        // moment.
        updateCardVisibility()
    }
    fun openPath(path: String) {
        val activity = activity
        val baseActivity = (activity as? BaseActivity)
        // While the activity is busy, the request is dropped entirely, and currentPath keeps its
        // old value.
        if (baseActivity?.isBusy == true) return

        // Trailing slashes are removed. For example, "/storage/emulated/0/" becomes
        // "/storage/emulated/0", and "/" becomes "" and is then restored to "/".
        val cleanedPath = path.trimEnd('/')
        currentPath = cleanedPath.ifEmpty { "/" }

        val context = getGlobalContext()
        showHiddenFiles = context.getConfig().showHidden

        activity?.runOnUiThread { binding.progressIndicator.show() }

        // The path is captured here so the background work opens the folder asked for, even if
        // currentPath changes before it runs.
        val requestedPath = currentPath
        MediaConfig.runInBackground {
            // The result comes back through OpenPathResultCallback once storage access for the
            // path has been handled.
            mainActivity.handleStorageAccess(
                requestedPath,
                StoragePermissionCallback(this, requestedPath, OpenPathResultCallback(this))
            )
        }
    }

    override fun onBackPressed() {
        AdsKt.isAdPending = false

        // The first back press while searching only leaves search mode. It re-sorts the existing
        // items without reloading the folder.
        if (binding.searchLayout.visibility == View.VISIBLE) {
            binding.searchInput.setText("")
            d_2.b(binding.searchLayout)
            hideKeyboard()
            d_2.e(binding.emptyStateBinding.root, items.isEmpty())
            activity?.let { it.restoreMainUi() }
            loadSortedData()
            return
        }
        val itemCount = binding.breadcrumbs.itemCount
        // With one crumb or none left, the pending selection is cleared before leaving this
        // screen.
        if (itemCount <= 1) {
            clearSelection()
            navigateBack(R.id.deviceStoragesFragment)

            d_2.R("back_to_home")
            d_2.R("internal_storage_backpress")
        } else {
            val crumbsLayout = binding.breadcrumbs.container
            // The last crumb view must be removed before lastItem is read. That way lastItem is
            // the parent, and its path is the one opened.
            crumbsLayout.removeView(crumbsLayout.getChildAt(crumbsLayout.childCount - 1))
            openPath(binding.breadcrumbs.lastItem.path)
        }

    }

    override fun onBreadcrumbClick(position: Int) {
        val clickedCrumb = binding.breadcrumbs.getItem(position)
        openPath(clickedCrumb.path)
    }

    fun setViewToggleLabel(iconRes: Int, textRes: Int) {
        try {
            val context = getGlobalContext()
            // The icon goes in the top slot, above the label. Any failure, such as a missing
            // resource, is ignored, and the label stays as it was.
            val icon = ContextCompat.getDrawable(context, iconRes)

            binding.pathBarBinding.secondOption.apply {
                text = getString(textRes)
                setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
            }
        } catch (e: Exception) {
        }
    }

    fun updateLayoutManager() {
        // A stored view type of 1 gives the grid layout. The toggle then offers the list view, so
        // the variable name describes the opposite of what the branch shows.
        val isListView = globalContext.getConfig().getFolderViewType(currentPath) == 1

        if (isListView) {
            setViewToggleLabel(R.drawable.ic_list_view, R.string.list_view)
            val prefs = globalContext.getConfig().prefs
            val size = prefs.getInt("grid_icons_size", 3)
            // Column count from the stored icon size: 4 gives 3 columns, and any other value,
            // including the default 3, gives 4 columns.
            val spanCount = if (size == 4) 3 else 4

            val layoutManager = GridLayoutManager(getGlobalContext(), spanCount)
            binding.recyclerView.layoutManager = layoutManager

        } else {
            setViewToggleLabel(R.drawable.ic_grid_view, R.string.grid_view)

            val layoutManager = LinearLayoutManager(
                getGlobalContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.recyclerView.layoutManager = layoutManager

        }

        // The folder is reloaded so the new layout manager is filled.
        openPath(currentPath)
    }

    fun showCopyMoveDialog(itemCount: Int, isCopy: Boolean) {
        val operation = if (isCopy) "copy" else "move"
        // Replaces any earlier dialog reference. Progress starts at 0 of the item count.
        copyMoveDialog = OperationProgressDialog(
            mainActivity, operation, EmptyCopyMoveCallback
        )
        copyMoveDialog?.updateProgress(0, itemCount)
        copyMoveDialog?.show()
    }

    override fun onFinished() {
        dismissDialogsAndReload()
    }

    fun dismissDialogsAndReload() {
        clearSelection()
        // The loading dialog is dismissed only while it is showing and its activity is not
        // finishing. Its context must be an Activity, or the cast fails.
        val loadingDialogHelper = loadingDialog
        val dialog = loadingDialogHelper.dialog
        if (dialog.isShowing) {
            if (!(loadingDialogHelper.context as Activity).isFinishing) {
                dialog.dismiss()
            }
        }
        if (copyMoveDialog?.isShowing == true) copyMoveDialog?.dismiss()
        // The reload happens after the selection is cleared, so the refreshed listing has no
        // pending transfer.
        openPath(currentPath)
    }

    fun updateCardVisibility() {
        val showCard = getDiComponent().copyMoveData().operation.isNotEmpty()
        // The footer card shows only while a copy or move operation is pending.
        d_2.e(binding.footerBinding.cardView, showCard)
    }

    fun loadSortedData() {
        // Both sort keys default to 0 when never set, and the sorted result comes back through
        // SetDataCallback.
        val sortType = getDiComponent().sortPreferences().prefs.getInt(
            "STORAGE_SORT_TYPE",
            0
        )

        val sortOrder = getDiComponent().sortPreferences().prefs.getInt(
            "STORAGE_SORT_ORDER",
            0
        )
        getDiComponent().storageViewModel().sortItems(
            items,
            sortType,
            sortOrder,
            SetDataCallback(this)
        )
    }

    override fun onCancelled() {
        try {
            // A NullPointerException raised while the action-mode teardown runs is caught and
            // ignored.
            runIfAlive { ActionModeDestroyedAction(this@DeviceStoragesFragment).invoke() }
        } catch (e: NullPointerException) {
        }
    }

    /**
     * No menu items are added, and onMenuItemSelected reports every item as unhandled.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onDetached() {
        d_2.b(binding.pathBarBinding.root)
        d_2.d(binding.navigationBinding.root)
    }
}
