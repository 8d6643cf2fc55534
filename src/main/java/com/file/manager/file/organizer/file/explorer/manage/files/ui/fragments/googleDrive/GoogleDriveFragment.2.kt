package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import android.accounts.Account
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues.TAG
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import breadcrumbs.BreadcrumbsListener
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive.DriveServiceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.OperationProgressDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive.CreateDriveFolder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes.DRIVE
import com.google.api.services.drive.DriveScopes.DRIVE_FILE
import com.google.api.services.drive.model.File
import app.binding.ExplorerMainBinding
import databinding.LoadingDialogBinding
import dg.e_2
import dialogs.DeleteDialogFactory
import events.ErrorReporter
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Semaphore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.misc.delegates.j_2

class GoogleDriveFragment : BaseFragment<ExplorerMainBinding>(), BreadcrumbsListener {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private lateinit var adapter: ListAdapterHolder
    private var driveHelper: DriveServiceHelper? = null
    private var uploadJob: Job? = null
    private lateinit var copyMoveDialog: OperationProgressDialog
    /**
     * "root" is the Drive alias for the user's top-level folder and is used whenever no folder id
     * is known.
     */
    private var currentFolderId: String = "root"
    /**
     * Maps each opened folder's name to its Drive id, in opening order; two folders with the same
     * name share one key.
     */
    private var folderIdStack: LinkedHashMap<String, String>? = LinkedHashMap()
    private var currentPath = currentFolderId

    private var selectedItems: ArrayList<File> = ArrayList()
    /**
     * Caps concurrent Drive copy calls at 10 permits.
     */
    val semaphore: Semaphore = Semaphore(10)
    private val lastSignedInAccount by lazy {
        val signInStore = j_2.a(requireContextOrBase())
        synchronized(signInStore) { signInStore.b }
    }

    private val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) requireActivity().recreate()
        }
    private val isUserSigned by lazy {
        val signInStore = j_2.a(requireContextOrBase())
        synchronized(signInStore) { signInStore.b }
    }

    fun checkCopyMoveCompleted(isCopy: Boolean, successCount: Int, failedCount: Int, files: ArrayList<File>) {
        // Runs its cleanup only once every selected file has been counted as succeeded or failed.
        if (successCount + failedCount == files.size) {
            d_2.b(binding.selectedItemAction.cardView)
            getDriveOperation().clipboard().selectedDriveFiles.clear()
            getDriveOperation().clipboard().pasteOperation = ""
            if (isCopy) {
                showToast(if (failedCount > 0) "$failedCount files failed while copying files" else "All files copied successfully")
            } else {
                showToast(if (failedCount > 0) "$failedCount files failed while moving files" else "All files moved successfully")
            }
            clearCopyMoveOperations()
        }
    }

    override fun onIndexChanged(index: Int) {
        val item = binding.breadCrumb.getItem(index).path
        val trimmedPath = item.trim('/')
        // The last path segment is used as the key into folderIdStack; a path with no slash is
        // itself the name.
        val targetFolderName = trimmedPath.substringAfterLast('/', trimmedPath)

        // Breadcrumb paths are slash-joined folder names, so "/" trims to an empty string and
        // means the Drive root.
        if (trimmedPath.isEmpty()) {
            // Clear the stack if path is root (e.g., "/")
            folderIdStack = LinkedHashMap()
        } else {
            // Drop every folder that comes after the selected one
            var found = false
            val iterator = folderIdStack!!.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (found) {
                    iterator.remove()
                } else if (entry.key == targetFolderName) {
                    found = true
                }
            }
        }

        binding.breadCrumb.setBreadcrumb(trimmedPath)

        currentPath = trimmedPath
        // A name not found in the stack falls back to "root", so an unknown crumb opens the Drive
        // root instead of failing.
        currentFolderId = folderIdStack!!.getOrDefault(targetFolderName, "root")
        openFolder()
    }

    override fun onItemClicked() {
        openHome(null)
    }

    override fun onBackPressed() {
        if (binding.searchLayout.visibility == View.VISIBLE) {
            binding.edtSearch.setText("")
            d_2.b(binding.searchLayout)
            hideKeyboard()
            if (!requireMainActivity().connectivity().isConnected()) {
                navigateTo(R.id.googleDriveFragment,R.id.connectInternetFragment)
            } else {
                openFolder()
            }
        } else {
            if (binding.breadCrumb.itemCount > 1) {
                val breadCrumb = binding.breadCrumb.container
                // Popping one level needs the breadcrumb view, the last map entry and
                // currentFolderId to stay in step; with an empty map the folder falls back to
                // "root".
                breadCrumb.removeView(breadCrumb.getChildAt(breadCrumb.childCount - 1))
                if (folderIdStack!!.isNotEmpty())
                    folderIdStack!!.remove(folderIdStack!!.keys.last())
                currentFolderId = folderIdStack!!.entries.lastOrNull()?.value ?: "root"

                if (!requireMainActivity().connectivity().isConnected()) {
                    navigateTo(R.id.googleDriveFragment,R.id.connectInternetFragment)
                } else {
                    openFolder()
                }
            } else {
                // Only a single breadcrumb is left, so back leaves the screen and drops any
                // pending clipboard operation.
                d_2.R("googledrive_backpress")
                clearCopyMoveOperations()
                super.onBackPressed()
            }
        }
    }

    override fun onPostViewCreated() {
        binding.run {
            googleDriveToolbar.apply {
                setNavigationOnClickListener { onBackPressed() }
                setOnMenuItemClickListener {
                    d_2.e(searchLayout, true)
                    true
                }
            }
            groupWithoutSelection.run {
                primaryView.setOnClickListener { createNewFolder() }
                secondaryView.setOnClickListener {
                    // Toggles only between grid (1) and list (0).
                    viewType = if (viewType == 1) 0 else 1
                    applyViewType()
                }
                tertiaryView.setOnClickListener { openFolder() }
                quaternaryView.setOnClickListener { uploadFilesAndFolders(false) }
            }
            groupWithSelection.run {
                primaryView.setOnClickListener { showCopyMoveItemsDialog(true) }
                rootLayout.setOnClickListener { storeSelectedItems() }
                secondaryView.setOnClickListener { showCopyMoveItemsDialog(false) }
                tertiaryView.setOnClickListener { openFolder() }
                quaternaryView.setOnClickListener { clearCopyMoveOperations() }
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ExplorerMainBinding {
        return ExplorerMainBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewType = requireContextOrBase().preferenceHelper().loadViewType()
        val dialogContext = requireContextOrBase()
        val progressBar = Dialog(dialogContext).apply {
            setContentView(
                LoadingDialogBinding.inflate(LayoutInflater.from(dialogContext)).root
            )
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding.breadCrumb.run {
            setListener(this@GoogleDriveFragment)
            setBreadcrumb("/")
        }

        adapter = ListAdapterHolder(
            requireMainActivity(),
            { file -> viewOrShareFile(file) { } },
            viewType,
            { storeSelectedItems() },
            { showProgress() },
        )
        binding.recyclerView.adapter = adapter

        lastSignedInAccount?.let { accountInfo ->
            val userEmail = accountInfo.email
            requireContextOrBase().preferenceHelper().saveDriveAccount(userEmail.toString())

            // The credential requests both full Drive and per-file Drive scopes, matching the
            // scopes asked for at sign-in.
            val accountCredential = zf.a_2.b(
                requireContextOrBase(),
                listOf(DRIVE, DRIVE_FILE),
            )
            // Requires the stored account to have an email; the Drive credential is bound to that
            // account name with type "com.google".
            val selectedAccount = userEmail?.let { Account(it, "com.google") }!!
            accountCredential.c = selectedAccount.name

            val transportFactory = e_2()
            val jacksonFactory = gg.a_2.a

            val driveService = Drive.Builder(transportFactory, jacksonFactory, accountCredential)
                .setApplicationName(getString(R.string.file_manager_pro))
                .build()

            d_2.b(binding.noItemFound.root)
            driveHelper = DriveServiceHelper(driveService)
            applyViewType()
            openFolder()
        }
        Log.i(
            TAG,
            "pasteItemOperationInitialization: ${getDriveOperation().clipboard().pasteOperation}"
        )
        // The paste card stays visible across screens while a paste operation is still pending in
        // the shared clipboard.
        d_2.e(binding.selectedItemAction.cardView, getDriveOperation().clipboard().pasteOperation.length > 0)

        binding.selectedItemAction.run {
            secondaryView.setOnClickListener {
                // The dialog is shown first so copyMoveDialog is initialised before the copy loop
                // updates it.
                showCopyMoveDialog(secondaryView.text.toString()) { clearCopyMoveOperations() }
                copyMoveGoogleDriveFilesAndFolders(true)
            }
            tertiaryView.setOnClickListener { clearCopyMoveOperations() }
            primaryView.setOnClickListener { uploadFilesAndFolders(false) }
        }

        // The listener is a shared static hook; it is cleared in onDestroyView so it never reloads
        // a destroyed view.
        ErrorReporter.listener = {
            openFolder()
        }
    }

    /**
     * Empties both Drive and local clipboard selections and the paste mode, so the paste card is
     * not offered again.
     */
    fun clearCopyMoveOperations() {
        getDriveOperation().clipboard().run {
            pasteOperation = ""
            selectedDriveFiles.clear()
            selectedLocalFiles.clear()
        }
        hideProgress()
        // Hides the action card on Main so this can be called from dialog callbacks and coroutines
        // alike.
        lifecycleScope.launch(Dispatchers.Main) {
            d_2.b(binding.selectedItemAction.cardView)
        }
    }

    fun copyMoveGoogleDriveFilesAndFolders(isCopy: Boolean) {
        val selectedFiles =
            getDriveOperation().clipboard().selectedDriveFiles
        var successCount = 0
        var failedCount = 0
        var currentProgress = 0
        // Shows 0 of N before any copy starts; copyMoveDialog must already be created by
        // showCopyMoveDialog.
        copyMoveDialog.updateProgress(currentProgress, selectedFiles.size)
        lifecycleScope.launch {
            // Iterates a snapshot, because the completion check clears the clipboard list this
            // loop reads from.
            selectedFiles.toList().forEach { oldFile ->
                val newFile = withContext(Dispatchers.IO) {
                    // The permit is taken on the IO thread and released in finally, so a copy that
                    // throws still frees its slot.
                    semaphore.acquire()
                    try {
                        driveHelper?.copyFile(oldFile, currentFolderId, isCopy)
                    } finally {
                        semaphore.release()
                    }
                }
                currentProgress++
                if (newFile != null) successCount++ else failedCount++
                copyMoveDialog.updateProgress(currentProgress, selectedFiles.size)
                checkCopyMoveCompleted(isCopy, successCount, failedCount, selectedFiles)
            }
        }
    }

    fun createNewFolder() {
        CreateDriveFolder { _, folderName ->
            showProgress()
            // The folder is created on IO and the listing refreshed on Main so the new folder
            // appears.
            lifecycleScope.launch(Dispatchers.IO) {
                driveHelper?.createFolder(folderName, currentFolderId)
                withContext(Dispatchers.Main) {
                    openFolder()
                }
            }
        }.O(childFragmentManager, "create_drive_folder")
    }

    override fun onDestroyView() {
        // Detach the shared listener before the view goes away, otherwise a later error would call
        // openFolder on a dead binding.
        ErrorReporter.listener = null
        super.onDestroyView()
    }

    /**
     * Replaces, not merges, the clipboard selection with what the adapter currently has selected.
     */
    fun storeSelectedItems() {
        val selectedFiles =
            getDriveOperation().clipboard().selectedDriveFiles
        selectedFiles.clear()
        selectedFiles.addAll(adapter.getSelectedItems())
    }

    fun openFolder() {
        showProgress()
        // A null stored account starts the sign-in flow asking for both Drive scopes; listing
        // waits until the activity is recreated.
        if (isUserSigned == null) {
            // Not signed in yet: ask for Drive access first
            val gso =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(
                        Scope(DRIVE_FILE),
                        Scope(DRIVE)
                    )
                    .build()
            val client = GoogleSignIn.getClient(requireMainActivity(), gso)
            signInLauncher.launch(client.signInIntent)
        } else {
            try {
                showProgress()
                // Listing runs on IO; the adapter and empty-state view are only touched back on
                // Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    val driveFilesAndFolders = driveHelper?.listFiles(currentFolderId).orEmpty()
                    withContext(Dispatchers.Main) {
                        adapter.submitList(driveFilesAndFolders)
                        d_2.e(binding.noItemFound.root, driveFilesAndFolders.isEmpty())
                        hideProgress()
                    }
                }
            } catch (e: Exception) {
                hideProgress()
                Log.e(TAG, "handleError: exception $e")
                showToast("Error while retrieving files $e")
            }
        }
    }

    fun showCopyMoveDialog(message: String, onDialogDismiss: () -> Unit) {
        copyMoveDialog = OperationProgressDialog(requireMainActivity(), message) {
            onDialogDismiss()
        }
        copyMoveDialog.show()
    }

    fun showCopyMoveItemsDialog(isCopy: Boolean) {
        val dialog = DeleteDialogFactory.newCopyMoveDialog(isCopy)
        dialog.setListener { storeSelectedItems() }
        dialog.O(childFragmentManager, "copy_move_dialog")
    }

    fun showProgress() {
        // Progress calls can arrive from coroutines after the fragment is detached; the isAdded
        // check avoids touching the binding then.
        if (isAdded) {
            binding.progressBar.show()
        }
    }

    fun applyViewType() {
        binding.recyclerView.apply {
            // viewType 1 is a four-column grid; any other value uses a vertical list.
            layoutManager = if (viewType == 1) GridLayoutManager(
                requireContextOrBase(), 4
            ) else LinearLayoutManager(requireContextOrBase())
            ErrorReporter.setup(this)
            if (viewType == 2) {
                i(androidx.recyclerview.widget.w_2(requireContextOrBase()))
            }
        }
        adapter.run {
            this.viewType = this@GoogleDriveFragment.viewType
            // Resubmits a copy of the list so the adapter sees a new list and rebinds rows in the
            // new layout.
            submitList(currentList.toList())
        }
        requireContextOrBase().preferenceHelper().saveViewType(viewType)
        // The button shows the mode it switches to: list icon while in grid, grid icon while in
        // list.
        val (viewTypeIcon, name) = if (viewType == 1) {
            Pair(R.drawable.ic_list_view, R.string.list_view)
        } else {
            Pair(R.drawable.ic_grid_view, R.string.grid_view)
        }
        binding.groupWithoutSelection.secondaryView.run {
            val iconDrawable = d0.a_2.b(requireContextOrBase(), viewTypeIcon)
            text = requireContextOrBase().getString(name)
            setCompoundDrawablesWithIntrinsicBounds(null, iconDrawable, null, null)
            contentDescription = text
        }
    }

    fun uploadFilesAndFolders(isCutOperation: Boolean) {
        uploadJob = lifecycleScope.launch(
            Dispatchers.IO
        ) {
            // Uploads run one after another in the current folder; a missing driveHelper skips
            // them silently.
            getDriveOperation().clipboard().selectedLocalFiles.forEach { file ->
                driveHelper?.uploadFile(file, currentFolderId)
            }

            withContext(Dispatchers.Main) {
                // Only a cut clears the local selection and hides the card; a copy keeps them so
                // the same files can be pasted again.
                if (isCutOperation) {
                    getDriveOperation().clipboard().selectedLocalFiles.clear()
                    d_2.b(binding.selectedItemAction.cardView)
                }
                openFolder()
            }
        }
        uploadJob?.invokeOnCompletion {
        }
    }

    fun viewOrShareFile(file: File, onLinkReady: (String?) -> Unit) {
        lifecycleScope.launch {
            // The link is fetched on IO and handed to the callback on the lifecycle scope's main
            // thread; it is null when there is no driveHelper.
            val link = withContext(Dispatchers.IO) {
                driveHelper?.getFileLink(file.id)
            }
            onLinkReady(link)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    fun hideProgress() {
        if (isAdded) binding.progressBar.hide()
    }
}
