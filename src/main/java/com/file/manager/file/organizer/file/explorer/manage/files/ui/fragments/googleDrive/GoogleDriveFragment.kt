/*
 * Shows the signed-in user's Google Drive as a folder browser. It keeps the open folder's id and a
 * name-to-id stack that follows the breadcrumb, and it lists the open folder in a background
 * coroutine through a DriveServiceHelper built in initView. Breadcrumb taps, back presses and the
 * home action trim that stack, set currentFolderId and call openFolder; until an account has
 * signed in, openFolder starts the Google sign-in flow instead. Copy, move and upload use a
 * clipboard held on the shared DI component: setClipboard stores the selection and an operation
 * name, and a later paste in the target folder copies Drive files or uploads local ones. Each
 * finished file is counted until checkCopyMoveCompleted sees all of them, then the clipboard is
 * cleared, the progress dialog closes and the folder reloads. Most Drive calls go through
 * driveHelper, which is null until the helper exists, so those calls then yield null.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.googleDrive

import android.accounts.Account
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues.TAG
import android.content.Context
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive.DriveFolderCallable
import breadcrumbs.BreadcrumbsListener
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.preferenceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.core.utils.drive.DriveServiceHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.OperationProgressDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive.CreateDriveFolder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import auth.DriveSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes.DRIVE
import com.google.api.services.drive.DriveScopes.DRIVE_FILE
import com.google.api.services.drive.model.File
import app.binding.ExplorerMainBinding
import databinding.LoadingDialogBinding
import events.ErrorReporter
import de.removeItemDecorations
import app.callback.FragmentCallback
import di.DiComponent
import cb.DriveFailureListener
import app.listeners.FragmentActionListener
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CopyMoveItemsDialog
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.updateDescriptionText
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.main.MainActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.google.android.gms.tasks.Task
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleDriveFragment : BaseFragment<ExplorerMainBinding>(), BreadcrumbsListener {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Built in initView; applyViewType, storeSelectedItems and setClipboard read it, so they must
     * not run before initView.
     */
    lateinit var adapter: GoogleDriveAdapter
    /**
     * Assigned in initView only when a signed-in account exists; the private copy path and
     * createFolderRequest read it directly and would throw before that.
     */
    lateinit var mDriveServiceHelper: DriveServiceHelper
    /**
     * Null-safe view of mDriveServiceHelper: a call through it before sign-in yields null, so
     * copyFile then counts as a failed file and createFolder does nothing.
     */
    private val driveHelper: DriveServiceHelper?
        get() = if (::mDriveServiceHelper.isInitialized) mDriveServiceHelper else null
    /**
     * Holds the latest upload coroutine from uploadFilesAndFolders or runLocalPaste; each new
     * launch replaces the reference.
     */
    var uploadJob: Job? = null
    /**
     * Set by showCopyMoveDialog; the copy and move paths update and dismiss it, so the dialog must
     * be created before a paste starts.
     */
    lateinit var copyMoveDialog: OperationProgressDialog
    /**
     * "root" is the Drive alias for the top-level folder; it is also the fallback whenever the
     * stack has no id for a name.
     */
    var currentFolderId: String = "root"
    /**
     * Folder name to Drive id, in the order the folders were opened, so the last entry is the open
     * folder; re-adding a name already present updates its id but keeps its earlier position.
     */
    var folderIdStack: LinkedHashMap<String, String>? = LinkedHashMap()
    /**
     * Copied from currentFolderId at construction, so it starts as "root"; navigation later stores
     * the trimmed breadcrumb path here.
     */
    var currentPath = currentFolderId

    /**
     * The listing of the current folder as last loaded; search filters this list.
     */
    var driveFiles: List<File> = ArrayList()

    private var selectedItems: ArrayList<File> = ArrayList()
    /**
     * Ten permits; each copyFile call in copyMoveGoogleDriveFilesAndFolders holds one, and the
     * same object is exposed as uploadSemaphore.
     */
    val semaphore: Semaphore = Semaphore(10)
    /**
     * The account last signed in to Google, read once; null until the user signs in.
     */
    val lazyAccount = lazy { GoogleSignIn.getLastSignedInAccount(requireContextOrBase()) }
    /**
     * Both this and isUserSigned read the same lazy, so the account is looked up once per
     * fragment; a later sign-in is only seen by a new fragment, which is why signInLauncher
     * recreates the activity.
     */
    private val lastSignedInAccount by lazyAccount

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment starts; on RESULT_OK the activity is recreated so the new
     * fragment reads the fresh account, and any other result leaves the screen as it is.
     */
    private val signInLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) requireActivity().recreate()
        }
    private val isUserSigned by lazyAccount

    /**
     * Called after each file; does nothing until every file is accounted for, e.g. with 3 files
     * the calls with (1,0) and (2,0) return early and (2,1) finishes with the toast "1 files
     * failed while copying files".
     */
    fun checkCopyMoveCompleted(isCopy: Boolean, successCount: Int, failedCount: Int, files: ArrayList<File>) {
        if (successCount + failedCount == files.size) {
            d_2.b(binding.selectedItemAction.cardView)
            getDriveOperation().clipboard().selectedDriveFiles.clear()
            getDriveOperation().clipboard().pasteOperation = ""
            if (isCopy) {
                showToast(if (failedCount > 0) "$failedCount files failed while copying files" else "All files copied successfully")
            } else {
                showToast(if (failedCount > 0) "$failedCount files failed while moving files" else "All files moved successfully")
            }
            // Clears the clipboard again, including the local files, and hides the progress bar.
            clearCopyMoveOperations()
            // The progress dialog closes and the folder is listed again with what was pasted.
            copyMoveDialog.dismiss()
            refreshFileList()
        }
    }

    /**
     * Example: crumb path "/A/B/" trims to "A/B" with target "B"; a stack {A→a1, B→b1, C→c1} loses
     * C, and the folder b1 is opened.
     */
    override fun onIndexChanged(index: Int) {
        val item = binding.breadCrumb.getItem(index).path
        val trimmedPath = item.trim('/')
        // The fallback argument handles a single level: "A" has no slash, so the target is "A"
        // itself.
        val targetFolderName = trimmedPath.substringAfterLast('/', trimmedPath)

        // The root crumb "/" trims to "", so the target is "" and the lookup below falls back to
        // "root".
        if (trimmedPath.isEmpty()) {
            // Clear the stack if path is root (e.g., "/")
            folderIdStack = LinkedHashMap()
        } else {
            // Drop every folder that comes after the selected one
            var found = false
            // The iterator allows removal while walking; if no entry has the target name, nothing
            // is removed and the id falls back to "root".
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
        // getOrDefault keeps an unknown name from producing a null folder id.
        currentFolderId = folderIdStack!!.getOrDefault(targetFolderName, "root")
        openFolder()
    }

    override fun onItemClicked() {
        // The breadcrumb's home item resets to the Drive root.
        openHome(null)
    }

    /**
     * Three cases in order: an open search is closed and the folder reloaded; a breadcrumb deeper
     * than one item pops one level; otherwise the screen is left.
     */
    override fun onBackPressed() {
        if (binding.searchLayout.visibility == View.VISIBLE) {
            // Setting empty text also runs the search listener with an empty query before the
            // folder is listed again.
            binding.edtSearch.setText("")
            d_2.b(binding.searchLayout)
            hideKeyboard()
            if (!requireMainActivity().connectivity().isConnected()) {
                // Offline, the connect-internet screen replaces this one instead of listing.
                navigateTo(R.id.googleDriveFragment,R.id.connectInternetFragment)
            } else {
                openFolder()
            }
        } else {
            if (binding.breadCrumb.itemCount > 1) {
                val breadCrumb = binding.breadCrumb.container
                // Removes the last crumb view directly from the container, keeping the crumb in
                // step with the stack entry dropped below.
                breadCrumb.removeView(breadCrumb.getChildAt(breadCrumb.childCount - 1))
                if (folderIdStack!!.isNotEmpty())
                    folderIdStack!!.remove(folderIdStack!!.keys.last())
                // Example: {A→a1, B→b1} becomes {A→a1}, so a1 opens; an empty stack opens "root".
                currentFolderId = folderIdStack!!.entries.lastOrNull()?.value ?: "root"

                if (!requireMainActivity().connectivity().isConnected()) {
                    navigateTo(R.id.googleDriveFragment,R.id.connectInternetFragment)
                } else {
                    openFolder()
                }
            } else {
                d_2.R("googledrive_backpress")
                // A pending copy or move is dropped when the Drive screen is left.
                clearCopyMoveOperations()
                super.onBackPressed()
            }
        }
    }

    /**
     * Wires the toolbar, both bottom action groups, sort, search, share and delete; initView calls
     * it last, after the adapter exists.
     */
    override fun onPostViewCreated() {
        binding.run {
            googleDriveToolbar.apply {
                setNavigationOnClickListener { onBackPressed() }
                setOnMenuItemClickListener {
                    // Search opens the search field; the other items (new folder, refresh,
                    // logout) are handled by GoogleDriveCallback.
                    if (it.itemId == R.id.search) {
                        d_2.e(searchLayout, true)
                        true
                    } else {
                        // The callback's boolean result tells the toolbar whether the item was
                        // handled.
                        GoogleDriveCallback(0, this@GoogleDriveFragment).onMenuItemClick(it)
                    }
                }
            }
            groupWithoutSelection.run {
                primaryView.setOnClickListener { createNewFolder() }
                secondaryView.setOnClickListener {
                    // Toggles only between grid (1) and list (2), the two layouts the adapter has.
                    viewType = if (viewType == 1) 2 else 1
                    applyViewType()
                }
                // Reloads the open folder.
                tertiaryView.setOnClickListener { openFolder() }
                // Uploads the clipboard's local files as a copy, so they stay on the clipboard
                // afterwards.
                quaternaryView.setOnClickListener { uploadFilesAndFolders(false) }
            }
            groupWithSelection.run {
                primaryView.setOnClickListener { showCopyMoveItemsDialog(true) }
                // Tapping the group copies the adapter's current selection onto the clipboard.
                rootLayout.setOnClickListener { storeSelectedItems() }
                secondaryView.setOnClickListener { showCopyMoveItemsDialog(false) }
                tertiaryView.setOnClickListener { openFolder() }
                quaternaryView.setOnClickListener { clearCopyMoveOperations() }
            }
            sortBy.setOnClickListener(GoogleDriveClickListener(5, this@GoogleDriveFragment))
            // Typing in the search field filters the folder's listing.
            edtSearch.doAfterTextChanged { GoogleDriveSearchListener(this@GoogleDriveFragment)(it.toString()) }
            more.setOnClickListener(GoogleDriveClickListener(4, this@GoogleDriveFragment))
            shareBtn.setOnClickListener(GoogleDriveClickListener(9, this@GoogleDriveFragment))
            delete.setOnClickListener(GoogleDriveClickListener(12, this@GoogleDriveFragment))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ExplorerMainBinding {
        // Inflates without attaching to a parent; the container argument is not used.
        return ExplorerMainBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: viewType is loaded before the adapter is built with it, and the adapter is
     * set before applyViewType runs; without an account no helper is created and no folder is
     * listed here.
     */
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
            // Starts at "/", which onIndexChanged treats as the root.
            setBreadcrumb("/")
        }

        // A tap opens a folder or downloads and opens a file; an item's menu actions go to
        // ItemActionHandler.
        adapter = GoogleDriveAdapter(
            requireMainActivity(),
            FragmentCallback(this, 1),
            viewType,
            ItemActionHandler(this),
            FileClickHandler(this),
        )
        binding.recyclerView.adapter = adapter

        // Runs only for a signed-in account; that is the only place the Drive helper is created.
        lastSignedInAccount?.let { accountInfo ->
            val userEmail = accountInfo.email
            // A missing email would be stored as the text "null".
            requireContextOrBase().preferenceHelper().saveDriveAccount(userEmail.toString())

            // Requires the stored account to have an email; the Drive credential, asking for
            // both full Drive and per-file Drive scopes as at sign-in, is bound to that account
            // name with type "com.google".
            val selectedAccount = userEmail?.let { Account(it, "com.google") }!!

            d_2.b(binding.noItemFound.root)
            mDriveServiceHelper = DriveServiceHelper.create(requireContext(), selectedAccount.name)
            // Lays out the list for the loaded view type before the first listing arrives.
            applyViewType()
            openFolder()
        }
        Log.i(
            TAG,
            "pasteItemOperationInitialization: ${getDriveOperation().clipboard().pasteOperation}"
        )
        // The paste card shows only when some screen has left a non-empty pasteOperation, so a
        // copy or move started elsewhere can be pasted into this folder.
        d_2.e(binding.selectedItemAction.cardView, getDriveOperation().clipboard().pasteOperation.length > 0)

        binding.selectedItemAction.run {
            // Paste runs what the clipboard holds: a copy or move from Drive or from the device.
            secondaryView.setOnClickListener(GoogleDriveClickListener(2, this@GoogleDriveFragment))
            tertiaryView.setOnClickListener { clearCopyMoveOperations() }
            // Uploads the clipboard's local files into the open folder without clearing them.
            primaryView.setOnClickListener { uploadFilesAndFolders(false) }
        }

        // A single global listener: any reported error relists this folder; onDestroyView clears
        // it so it no longer points at this fragment.
        ErrorReporter.listener = {
            openFolder()
        }
        onPostViewCreated()
    }

    /**
     * Resets all three clipboard parts at once, so no paste stays pending on any screen.
     */
    fun clearCopyMoveOperations() {
        getDriveOperation().clipboard().run {
            pasteOperation = ""
            selectedDriveFiles.clear()
            selectedLocalFiles.clear()
        }
        hideProgress()
        // The card is hidden from a Main coroutine, so the view is touched on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            d_2.b(binding.selectedItemAction.cardView)
        }
    }

    /**
     * Processes the clipboard's Drive files one after another: each copyFile runs on IO while
     * holding a semaphore permit, and the counters update back on the lifecycle scope; a null
     * result, including when there is no helper, counts as a failure.
     */
    fun copyMoveGoogleDriveFilesAndFolders(isCopy: Boolean) {
        val selectedFiles =
            getDriveOperation().clipboard().selectedDriveFiles
        var successCount = 0
        var failedCount = 0
        var currentProgress = 0
        // The dialog starts at 0 of n before the first copy finishes.
        copyMoveDialog.updateProgress(currentProgress, selectedFiles.size)
        lifecycleScope.launch {
            // Walks a snapshot, since checkCopyMoveCompleted clears the live clipboard list during
            // the last step, and iterating that list would then fail.
            selectedFiles.toList().forEach { oldFile ->
                val newFile = withContext(Dispatchers.IO) {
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
        // The dialog hands over the typed name; the folder is created on IO in the open folder,
        // and the listing reloads on Main whatever the result.
        CreateDriveFolder { folderName ->
            showProgress()
            lifecycleScope.launch(Dispatchers.IO) {
                driveHelper?.createFolder(folderName, currentFolderId)
                withContext(Dispatchers.Main) {
                    openFolder()
                }
            }
        }.show(childFragmentManager, "create_drive_folder")
    }

    override fun onDestroyView() {
        // Dropped so the global error hook no longer holds this fragment once its view is gone.
        ErrorReporter.listener = null
        super.onDestroyView()
    }

    fun storeSelectedItems() {
        val selectedFiles =
            getDriveOperation().clipboard().selectedDriveFiles
        // Replaces the earlier clipboard selection rather than adding to it.
        selectedFiles.clear()
        selectedFiles.addAll(adapter.getSelectedItems())
    }

    fun openFolder() {
        showProgress()
        // No account yet: the options ask for the email plus both Drive scopes, and signInLauncher
        // handles the result.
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
            val client = DriveSignInClient(requireMainActivity(), gso)
            signInLauncher.launch(client.signInIntent)
        } else {
            // The catch covers only the launch call itself; errors thrown inside OpenFolderAction
            // stay in that coroutine.
            try {
                showProgress()
                // Listing runs on IO, page by page and sorted; the adapter and empty-state view are
                // only touched back on Main, in OpenFolderResultHandler.
                lifecycleScope.launch(Dispatchers.IO, block = OpenFolderAction(this@GoogleDriveFragment))
            } catch (e: Exception) {
                hideProgress()
                Log.e(TAG, "handleError: exception $e")
                showToast("Error while retrieving files $e")
            }
        }
    }

    fun showCopyMoveDialog(message: String, onDialogDismiss: () -> Unit) {
        // Each call builds a new dialog and replaces copyMoveDialog; the callback runs when it is
        // dismissed.
        copyMoveDialog = OperationProgressDialog(requireMainActivity(), message) {
            onDialogDismiss()
        }
        copyMoveDialog.show()
    }

    fun showCopyMoveItemsDialog(isCopy: Boolean) {
        // The flag travels to the dialog under "is_copy_operation".
        val dialog = CopyMoveItemsDialog().apply { arguments = bundleOf("is_copy_operation" to isCopy) }
        // The chosen destination stores the selection on the clipboard and opens that screen.
        dialog.destinationListener = FragmentActionListener(1, this, isCopy)
        dialog.show(childFragmentManager, "copy_move_dialog")
    }

    fun showProgress() {
        // Skipped once the fragment is detached, since coroutines that finish late still call
        // here.
        if (isAdded) {
            binding.progressBar.show()
        }
    }

    fun applyViewType() {
        binding.recyclerView.apply {
            // View type 1 is a four-column grid; any other value gives a vertical list.
            layoutManager = if (viewType == 1) GridLayoutManager(
                requireContextOrBase(), 4
            ) else LinearLayoutManager(requireContextOrBase())
            // Old decorations are removed first so that repeated toggles do not stack dividers.
            removeItemDecorations()
            if (viewType == 2) {
                addItemDecoration(DividerItemDecoration(requireContextOrBase(), DividerItemDecoration.VERTICAL))
            }
        }
        adapter.run {
            this.viewType = this@GoogleDriveFragment.viewType
            // A new list object is passed because ListAdapter ignores a list that is the same
            // instance as its current one.
            submitList(currentList.toList())
        }
        requireContextOrBase().preferenceHelper().saveViewType(viewType)
        // The toggle shows the other mode: in grid (1) it offers the list icon and label, in list
        // it offers grid.
        val (viewTypeIcon, name) = if (viewType == 1) {
            Pair(R.drawable.ic_list_view, R.string.list_view)
        } else {
            Pair(R.drawable.ic_grid_view, R.string.grid_view)
        }
        binding.groupWithoutSelection.secondaryView.run {
            val iconDrawable = ContextCompat.getDrawable(requireContextOrBase(), viewTypeIcon)
            text = requireContextOrBase().getString(name)
            setCompoundDrawablesWithIntrinsicBounds(null, iconDrawable, null, null)
            contentDescription = text
        }
    }

    /**
     * Uploads each local file on the clipboard in turn, on IO, into the open folder, then reloads
     * on Main; only a cut clears the local list and hides the paste card.
     */
    fun uploadFilesAndFolders(isCutOperation: Boolean) {
        uploadJob = lifecycleScope.launch(
            Dispatchers.IO
        ) {
            getDriveOperation().clipboard().selectedLocalFiles.forEach { file ->
                driveHelper?.uploadFile(java.io.File(file.path), currentFolderId)
            }

            withContext(Dispatchers.Main) {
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
        // The link is fetched on IO and handed to the callback on the lifecycle scope; it is null
        // when no helper exists.
        lifecycleScope.launch {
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
        // Same detached-fragment guard as showProgress.
        if (isAdded) binding.progressBar.hide()
    }

    /**
     * Starts one coroutine per file, so the files run at the same time and share the IntRef
     * counters; folders and files take different helper calls, and each finish reports through
     * updateProgress.
     */
    private fun copyMoveGoogleDriveFilesAndFolders(files: ArrayList<File>, isMove: Boolean) {
        val progressCount = Ref.IntRef()
        val successCount = Ref.IntRef()
        val failCount = Ref.IntRef()
        lifecycleScope.launch {
            for (file in files) {
                // The Drive MIME type for folders.
                if (file.mimeType == "application/vnd.google-apps.folder") {
                    lifecycleScope.launch {
                        val copied = if (isMove) {
                            mDriveServiceHelper.copyFolderContents(file.id, currentFolderId)
                        } else {
                            mDriveServiceHelper.copyFolderTree(file.id, currentFolderId)
                        }
                        // Post-increment: the first item to finish reports 0 and the last reports
                        // n-1.
                        copyMoveDialog.updateDescriptionText(progressCount.element++, files.size)
                        withContext(Dispatchers.Main) {
                            recordCopyResult(
                                copied, successCount, failCount, this@GoogleDriveFragment,
                                isMove, files
                            )
                        }
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.IO) {
                        if (isMove) {
                            mDriveServiceHelper.copy(file.id, file.name, currentFolderId) { driveFile: File?, e: Exception? ->

                                val progress = progressCount.element++
                                copyMoveDialog.updateDescriptionText(progress, files.size)
                                if (e == null && driveFile != null) {
                                    // The copy counts as a success only when there is no exception
                                    // and a file came back.
                                    successCount.element = successCount.element + 1
                                } else {
                                    failCount.element = failCount.element + 1
                                }
                                updateProgress(true, successCount = successCount.element, failedCount = failCount.element, list = files)
                            }
                        } else {
                            // Runs the callable on the helper's executor and returns a Task; the
                            // listeners below react when it finishes.
                            val submit: Task<File> = Tasks.call(
                                mDriveServiceHelper.executor,
                                DriveFolderCallable(
                                    mDriveServiceHelper,
                                    file.id,
                                    currentFolderId
                                )
                            )
                            submit.addOnCompleteListener(DriveFailureListener())
                            // Success is handled on the main thread, where the counters and dialog
                            // are updated.
                            submit.addOnSuccessListener(
                                TaskExecutors.MAIN_THREAD
                            ) {
                                successCount.element = successCount.element + 1
                                val progress = progressCount.element++
                                copyMoveDialog.updateDescriptionText(progress, files.size)
                                updateProgress(
                                    false,
                                    successCount.element,
                                    failCount.element,
                                    files
                                )
                            }
                            // Failures go to GoogleDriveCallback along with the shared fail
                            // counter.
                            submit.addOnFailureListener(
                                GoogleDriveCallback(
                                    7,
                                    failCount
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps the folder-creation callable in a Task on the helper's own executor; this constructor
     * takes the parent id first, then the name.
     */
    private fun createFolderRequest(folderName: String, parentFolderId: String): Task<File> {
        return Tasks.call(
            mDriveServiceHelper.executor,
            DriveFolderCallable(
                parentFolderId,
                folderName,
                mDriveServiceHelper
            )
        )
    }

    suspend fun createFolderInDrive(folderName: String, parentFolderId: String): Task<File> =
        withContext(Dispatchers.IO) {
            // The IO context only covers creating the Task; the Drive work runs on the helper's
            // executor, and the Task returned may not be finished yet.
            createFolderRequest(folderName, parentFolderId)
        }

    fun updateProgress(
        isMove: Boolean,
        successCount: Int,
        failedCount: Int,
        list: ArrayList<File>,
    ) {
        // Converts the move flag into the copy flag: isMove true reaches checkCopyMoveCompleted as
        // a move and gives the "moved" messages.
        checkCopyMoveCompleted(!isMove, successCount, failedCount, list)
    }

    // Counts a finished folder copy or move and reports the new totals
    private fun recordCopyResult(
        copied: Boolean,
        successCount: Ref.IntRef,
        failCount: Ref.IntRef,
        fragment: GoogleDriveFragment,
        isMove: Boolean,
        files: ArrayList<File>
    ) {
        // A failed folder copy counts toward the total, so the batch can still finish.
        if (copied) {
            successCount.element++
        } else {
            failCount.element++
        }
        fragment.updateProgress(isMove, successCount.element, failCount.element, files)
    }

    /**
     * A ready-made name callback that creates a folder in whatever folder is open when it is
     * invoked.
     */
    val newFolderNameHandlerV2 =
        NewFolderNameHandler()

    fun refreshFileList() {
        openFolder()
    }
    inner class NewFolderNameHandler :
        (String) -> Unit {
        /**
         * Builds the request on IO; success reloads and shows a toast on the main thread, and
         * failure goes to GoogleDriveCallback with this fragment.
         */
        override fun invoke(folderName: String) {
            lifecycleScope.launch(Dispatchers.IO) {
                val request = createFolderRequest(folderName = folderName, parentFolderId = currentFolderId)
                request.addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD
                ) {
                    refreshFileList()
                    showToast("Folder created SuccessFully")
                }
                request.addOnFailureListener(
                    GoogleDriveCallback(
                        1,
                        this@GoogleDriveFragment
                    )
                )
            }
        }
    }

    /**
     * The copy/move clipboard shared with the other screens: the pending paste operation, the
     * Drive files and the local files chosen for it.
     */
    fun getDriveOperation(): DiComponent = diComponent

    /**
     * The fragment's context; the screen only asks for it while attached.
     */
    fun requireContextOrBase(): Context = requireContext()

    /**
     * The hosting activity; the screen only asks for it while attached.
     */
    fun requireMainActivity(): MainActivity = mainActivity

    /**
     * Opens the destination in place of this screen (after a logout, the Drive screen opens again
     * signed out).
     */
    fun navigateTo(destinationId: Int) {
        // Defers navigation until the lifecycle is at least created, and skips it if the fragment
        // is detached by then.
        launchWhenCreated {
            if (isAdded) {
                findNavController().navigate(destinationId, null, navOptions {
                    // Removing this screen inclusively keeps back from returning to it.
                    popUpTo(R.id.googleDriveFragment) { inclusive = true }
                })
            }
        }
    }

    /**
     * Back to the Drive root: the breadcrumb and the folder stack start over.
     */
    private fun openHome(path: String?) {
        folderIdStack = LinkedHashMap()
        // A null path means the root crumb "/".
        currentPath = path ?: "/"
        binding.breadcrumbs.setBreadcrumb(currentPath)
        currentFolderId = "root"
        openFolder()
    }

    /**
     * Downloads the file (or takes the copy already downloaded) and hands its local path on.
     */
    fun downloadAndOpen(file: File, onFileDownloaded: (String) -> Unit) {
        // The link comes from viewOrShareFile, so the callback receives the result of getFileLink.
        showProgress()
        lifecycleScope.launch {
            viewOrShareFile(file, onFileDownloaded)
        }
    }

    /**
     * Puts the selected Drive files on the clipboard to copy (or move) them elsewhere and shows
     * the paste card.
     */
    fun setClipboard(isCopy: Boolean) {
        storeSelectedItems()
        // Any non-empty value marks a pending paste; initView uses it to decide whether to show
        // the paste card.
        getDriveOperation().clipboard().pasteOperation = if (isCopy) "google_drive_copy" else "google_drive_move"
        // Exits selection only after storeSelectedItems has read the adapter's selection.
        adapter.exitSelectionMode()
        d_2.e(binding.selectedItemAction.cardView, true)
    }

    /**
     * Move mode: the selection is kept on the clipboard to be moved and the paste card is shown.
     */
    fun enableMoveMode() {
        setClipboard(false)
    }

    // The names the screen's other code calls the members above by.

    fun storeSelectedFiles() = storeSelectedItems()

    fun showCreateFolderDialog() = createNewFolder()

    fun refreshFiles() = refreshFileList()

    fun loadFiles() = openFolder()

    fun updateLayoutMode() = applyViewType()

    fun setSelectMode(enabled: Boolean) = adapter.setSelectMode(enabled)

    fun shareFile(file: File, onFileDownloaded: (String) -> Unit) = downloadAndOpen(file, onFileDownloaded)

    fun resetOperation() = clearCopyMoveOperations()

    val folderPaths: LinkedHashMap<String, String> get() = folderIdStack!!

    val currentParentId: String get() = currentFolderId

    val uploadSemaphore: Semaphore get() = semaphore

    /**
     * Opens the toolbar's menu.
     */
    fun showFilterMenu() {
        binding.toolbar.showOverflowMenu()
    }

    /**
     * Copies (or moves) the local files on the clipboard into the current Drive folder, folders
     * first; the progress dialog must be showing.
     */
    fun runLocalPaste(isCopy: Boolean) {
        // The job is stored in uploadJob, so it refers to this paste.
        uploadJob = lifecycleScope.launch(Dispatchers.IO) {
            uploadFilesAndFolders(this@GoogleDriveFragment, isCopy)
        }
    }

    /**
     * Copies (or moves) the Drive files on the clipboard into the current folder.
     */
    fun runDrivePaste(isCopy: Boolean) {
        copyMoveGoogleDriveFilesAndFolders(isCopy)
    }

    /**
     * After the last upload: the progress dialog closes, the clipboard is cleared and the folder
     * listed again.
     */
    fun onUploadsFinished() {
        // The dialog closes on Main; the clipboard is then cleared and the folder relisted, so the
        // uploaded files appear.
        lifecycleScope.launch(Dispatchers.Main, block = DismissCopyMoveDialogAction(this@GoogleDriveFragment))
        clearCopyMoveOperations()
        refreshFileList()
    }
}
