package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.storage

import android.accounts.Account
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
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.AdsKt
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.StorageBaseClass
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.ActivityExtensionsKt
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.ContextExtensionsKt
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.FragmentActivityKt
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive.DriveServiceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.OperationProgressDialog
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.services.drive.Drive
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import breadcrumbs.BreadcrumbsListener
import app.binding.BreadcrumbScreenBinding
import confirmation.ConfirmationDialogFactory
import app.config.MediaConfig
import coroutines.CoroutineBuilders
import credentials.AccountCredential
import app.misc.delegates.GoogleSignInHelper
import events.StorageEvents
import http.NetTransport
import json.JsonFactoryProvider
import app.model2.FileDirItem
import app.model2.MediaFileItem
import res.DrawableResources
import tasks.CursorReader
import com.file.manager.file.organizer.file.explorer.manage.files.R

class DeviceStoragesFragment :
    StorageBaseClass<BreadcrumbScreenBinding>(),
    BreadcrumbsListener {
    var showHiddenFiles: Boolean = false
    var adapter: StorageAdapterNew? = null
    var driveClient: DriveServiceHelper? = null
    var copyMoveDialog: OperationProgressDialog? = null
    var currentPath = ""
    var items: List<MediaFileItem> = ArrayList()

    override fun onDismissed() {
        getDiComponent().storageViewModel().lockSourceId = R.id.deviceStoragesFragment
        navigateTo(
            R.id.deviceStoragesFragment
            , R.id.selectLockFragment

        )
    }

    override fun onProgress(i: Int) {
        // Out-of-range positions are ignored, because the list may have been replaced since the
        // event was raised.
        if (!CursorReader.isValidIndex(i, items)) return
        val image = items[i]
        deleteToTrash(listOf(image.fileItem), null, moveToTrashAction1())
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BreadcrumbScreenBinding {
        return BreadcrumbScreenBinding.inflate(layoutInflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.breadcrumbs.setListener(this)
        val toolbar = binding.toolbar
        val storageSection =
            arguments?.getString("current_storage_fragment") ?: getString(R.string.internal_storage)
        toolbar.title = storageSection
        toolbar.setNavigationOnClickListener(StorageClickListener(0, this))
        val fromFavorite = arguments?.getBoolean("FROM_FAVORITE_FRAGMENT") ?: false
        // Favorites supply their own path. If it is missing, the internal storage path is used.
        if (fromFavorite) {
            val favoritePath =
                getArguments()?.getString("FAVORITE_FRAGMENT_ITEM_PATH") ?: ContextExtensionsKt.getStorageInfo(getGlobalContext())
                    .path
            openPath(favoritePath)
        } else {
            if (arguments?.getString("current_storage_fragment") == getString(R.string.external_storage)) {
                openPath(ContextExtensionsKt.getExternalStoragePath(getMainActivity()))
            } else {
                // A non-empty currentPath survives view recreation, so returning to this fragment
                // reopens the last folder instead of the storage root.
                val internalPath = currentPath.ifEmpty {  ContextExtensionsKt.getInternalStoragePath(getGlobalContext()) }
                openPath(internalPath)
            }
        }
        updateLayoutManager()

        // The signed-in account is read under the helper's lock
        val signInHelper = GoogleSignInHelper.getInstance(getGlobalContext())
        // A missing account leaves driveClient null, and Drive-dependent actions must tolerate
        // that.
        var account: GoogleSignInAccount? = synchronized(signInHelper) { signInHelper.account }
        if (account != null) {
            val context: Context = getGlobalContext()
            val acc: GoogleSignInAccount = account
            val credential = AccountCredential.usingOAuth2(
                context,
                listOf(
                    "https://www.googleapis.com/auth/drive",
                    "https://www.googleapis.com/auth/drive.file"
                )
            )
            // The credential is bound to the account's email. With no email, accountName stays
            // null.
            credential.accountName = acc.email?.let { Account(it, "com.google").name }
            val drive = Drive.Builder(
                NetTransport(),
                JsonFactoryProvider.instance,
                credential
            )
                .setApplicationName(
                    context.getString(R.string.file_manager_pro)
                )
                .build()
            driveClient = DriveServiceHelper(drive)
        }

        updateCardVisibility()
        binding.footerBinding.secondOption.setOnClickListener(StorageClickListener(1, this))
        binding.footerBinding.lastOption.setOnClickListener(StorageClickListener(2, this))
        binding.footerBinding.firstOption.setOnClickListener(StorageClickListener(3, this))

        StorageEvents.viewCreatedCallback = (viewCreatedAction1())
    }

    override fun initClickListeners() {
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

    override fun onTagChanged(tag: String, isCopy: Boolean) {
        // The selection is snapshotted into a new list before navigating, so later adapter changes
        // do not alter the pending copy or move.
        getDiComponent().copyMoveData().localItems = ArrayList(adapter?.selectedItems().orEmpty())
        if (isCopy) {
            getDiComponent().copyMoveData().operation = "local_storage_copy"
        } else {
            getDiComponent().copyMoveData().operation = "local_storage_move"
        }
        // The storage tags open the target location. Unknown tags return after the operation and
        // items have already been recorded.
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
     * Resets all three pending sources and the operation name. The adapter's selection is cleared
     * on the UI thread because this can be called from background callbacks.
     */
    fun clearSelection() {
        getDiComponent().copyMoveData().operation = ""
        getDiComponent().copyMoveData().localItems.clear()
        getDiComponent().copyMoveData().driveItems.clear()
        getDiComponent().copyMoveData().dropboxItems.clear()
        getMainActivity().runOnUiThread(clearSelectionAction3())
    }

    override fun onItemClicked(position: Int, item: MediaFileItem) {
        FragmentActivityKt.runIfAlive(this, moveToSafeFolderAction2(this, item))
    }

    fun showMoveToSafeFolderDialog(list: List<*>) {
        ConfirmationDialogFactory.newInstance(
            getString(R.string.secure_your_files),
            getString(R.string.protect_important_files_move_to_safe_folder),
            getString(R.string.move_to_safe_folder),
            moveToSafeFolderAction1(this, list)
        ).show(childFragmentManager, "ConfirmationDialog")
    }

    override fun showMessage(
        oldPath: String,
        newPath: String
    ) {
        getDiComponent().storageViewModel()
            .renamePath(oldPath, newPath)
    }

    override fun onDecompressed(path: String) {
        openPath(path)
    }

    override fun onPageChanged(position: Int) {
        val currentItems: List<String> = adapter?.selectedItems()?.map { it.path2 } ?: emptyList()

        FragmentActivityKt.runIfAlive(this, compressAction2(currentItems))
    }

    override fun onPathsSelected(paths: MutableList<FileDirItem>) {
        adapter?.submitList(paths, getDiComponent().storageViewModel())
    }


    fun driveToLocalCopyOrMove(isCopy: Boolean) {
        val selectedItems = getDiComponent().copyMoveData().driveItems
        // The shared counter is handed to the operation block so it can count finished items
        // across the coroutine.
        val operationCount = Ref.IntRef()

        showCopyMoveDialog(selectedItems.size, isCopy)

        val scope = d_2.I(this)

        d_2.M(scope, driveToLocalCopyMoveOperationAction1(isCopy, selectedItems, operationCount))
    }

    fun dropboxToLocalCopyOrMove(isCopy: Boolean) {
        // The Dropbox list is copied before the coroutine starts, so clearSelection clearing
        // dropboxItems does not empty the list being processed. The Drive branch passes the live
        // list instead.
        val selectedItems = ArrayList(getDiComponent().copyMoveData().dropboxItems)
        val operationCount = Ref.IntRef()
        showCopyMoveDialog(selectedItems.size, isCopy)

        val scope = d_2.I(this)

        CoroutineBuilders.launch(
            scope,
            block = dropboxToLocalCopyMoveOperationAction1(selectedItems, operationCount)
        )
    }

    fun copyOrMoveToLocal(isCopy: Boolean) {
        val copyMoveItems = getDiComponent().copyMoveData().localItems
        // With nothing pending, this returns after a toast, so no progress dialog or background
        // work is started.
        if (copyMoveItems.isEmpty()) {
            showToast("List is empty")
            return
        }
        val destinationPath = currentPath
        // Only the first selected item's parent is used as the source folder for the whole batch.
        // The selection is assumed to come from one directory.
        val item = copyMoveItems[0]
        val internalPath = c_2.N(item.path)
        val context = getMainActivity()
        // If either the destination or the first source needs root access, the whole batch goes
        // through the root copy path instead of the activity's regular copy.
        val isPathInsideInternalStorage =
            ContextExtensionsKt.isRootPath(context, destinationPath) || ContextExtensionsKt.isRootPath(
                context,
                item.path
            )

        if (isPathInsideInternalStorage) {
            ContextExtensionsKt.toast(
                getMainActivity(),
                R.string.copying,
                0
            )
            MediaConfig.runInBackground(
                copyMoveRootItemsAction1(
                    destinationPath,
                    copyMoveItems,
                    isCopy
                )
            )
        } else {
            getMainActivity().copyMoveFiles(
                ArrayList(copyMoveItems),
                internalPath,
                destinationPath,
                isCopy,
                ContextExtensionsKt.getConfig(getGlobalContext()).showHidden,
                copyMoveToLocalStorageAction1(
                    internalPath,
                    copyMoveItems,
                    isCopy
                )
            )
        }

    }


    fun openStorageSection(i: Int) {
        navigateToWithBundle(
            R.id.deviceStoragesFragment,
            R.id.action_deviceStoragesFragment_self,
            bundle = bundleOf(
                "current_storage_fragment" to getString(i)
            )
        )
        updateCardVisibility()
    }
    fun openPath(path: String) {
        val activity = activity
        val baseActivity = (activity as? BaseActivity)
        // While the hosting BaseActivity reports busy, the request is dropped rather than queued,
        // so currentPath keeps its previous value.
        if (baseActivity?.isBusy == true) return

        // Trailing slashes are stripped so "/storage/emulated/0/" and "/storage/emulated/0" become
        // the same path. A path made only of slashes trims to empty, and the fallback turns it
        // back into the root "/".
        val cleanedPath = path.trimEnd('/')
        currentPath = cleanedPath.ifEmpty { "/" }

        val context = getGlobalContext()
        // The hidden-files setting is re-read on every navigation, so a change made elsewhere
        // applies on the next openPath without recreating the fragment.
        showHiddenFiles = ContextExtensionsKt.getConfig(context).showHidden

        getActivity()?.runOnUiThread(updateUiAction2())

        // The listing runs in the background using the currentPath captured at the call. A later
        // openPath starts its own load and does not cancel this one.
        MediaConfig.runInBackground(
            getItemsAction1(
                currentPath,
                openPathAction2()
            )
        )
    }

    override fun onBackPressed() {
        AdsKt.isAdPending = false

        // An open search box takes the back press: it is closed, and the unfiltered sorted list is
        // restored instead of navigating.
        if (binding.searchLayout.visibility == View.VISIBLE) {
            binding.searchInput.setText("")
            d_2.b(binding.searchLayout)
            hideKeyboard()
            d_2.e(binding.emptyStateBinding.root, items.isEmpty())
            activity?.let { ActivityExtensionsKt.restoreMainUi(it) }
            loadSortedData()
            return
        }
        // With one crumb left, this is the root of the storage, so back leaves the fragment and
        // drops any pending copy or move. Otherwise the last crumb view is removed first, so
        // lastItem then refers to the parent folder to open.
        val itemCount = binding.breadcrumbs.itemCount
        if (itemCount <= 1) {
            clearSelection()
            navigateBack(R.id.deviceStoragesFragment)

            d_2.R("back_to_home")
            d_2.R("internal_storage_backpress")
        } else {
            val crumbsLayout = binding.breadcrumbs.container
            crumbsLayout.removeView(crumbsLayout.getChildAt(crumbsLayout.childCount - 1))
            openPath(binding.breadcrumbs.lastItem.path)
        }

    }

    override fun onBreadcrumbClick(position: Int) {
        val clickedCrumb = binding.breadcrumbs.getItem(position)
        openPath(clickedCrumb.path)
    }

    /**
     * Failures while loading the drawable or setting the label are swallowed, so the toggle may
     * keep its old label.
     */
    fun setViewToggleLabel(iconRes: Int, textRes: Int) {
        try {
            val context = getGlobalContext()
            val icon = DrawableResources.getDrawable(context, iconRes)

            binding.pathBarBinding.secondOption.apply {
                text = getString(textRes)
                setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
            }
        } catch (e: Exception) {
        }
    }

    fun updateLayoutManager() {
        // The view type is stored per folder, and 1 selects the grid branch here. After changing
        // the layout manager, the current path is reloaded so the adapter rebinds under the new
        // layout.
        val isListView = ContextExtensionsKt.getConfig(getGlobalContext()).getFolderViewType(currentPath) == 1

        if (isListView) {
            setViewToggleLabel(R.drawable.ic_list_view, R.string.list_view)
            val prefs = ContextExtensionsKt.getConfig(getGlobalContext()).prefs
            val size = prefs.getInt("grid_icons_size", 3)
            // A saved size of 4 gives 3 columns, and every other value gives 4, including the
            // default of 3. So "grid_icons_size" is not the column count itself.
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

        openPath(currentPath)
    }

    fun showCopyMoveDialog(itemCount: Int, isCopy: Boolean) {
        val operation = if (isCopy) "copy" else "move"
        copyMoveDialog = OperationProgressDialog(
            getMainActivity(), operation, showCopyMoveDialogAction1
        )
        copyMoveDialog?.updateProgress(0, itemCount)
        copyMoveDialog?.show()
    }

    override fun onOperationCompleted() {
        dismissDialogsAndReload()
        showOperationResult(getDiComponent().storageViewModel().operationResult)
    }

    fun dismissDialogsAndReload() {
        clearSelection()
        val loadingDialogHelper = loadingDialog
        val dialog = loadingDialogHelper.dialog
        // Dismissing while the owning activity is finishing is skipped to avoid touching a window
        // that is going away.
        if (dialog.isShowing) {
            if (!(loadingDialogHelper.context as Activity).isFinishing) {
                dialog.dismiss()
            }
        }
        // Clearing and reloading run even if no dialog was showing, so completion always refreshes
        // the listing.
        if (copyMoveDialog?.isShowing == true) copyMoveDialog?.dismiss()
        openPath(currentPath)
    }

    fun updateCardVisibility() {
        // The footer card is shown only while a copy or move is pending, meaning the operation
        // name is non-empty.
        val showCard = getDiComponent().copyMoveData().operation.isNotEmpty()
        d_2.e(binding.footerBinding.cardView, showCard)
    }

    fun loadSortedData() {
        // Both sort keys default to 0 when never set, and the sorted result comes back through
        // setDataAction1.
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
            setDataAction1()
        )
    }

    override fun onCancelled() {
        // A NullPointerException raised while the view is being torn down is ignored.
        try {
            runIfAliveHelper(onActionModeDestroyedAction1())
        } catch (e: NullPointerException) {
        }
    }

    override fun onCreateActionMode(menu: Menu, menuInflater: MenuInflater) {
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    override fun onDetached() {
        d_2.b(binding.pathBarBinding.root)
        d_2.d(binding.navigationBinding.root)
    }
}
