/*
 * A bottom sheet that asks for a folder name and creates that folder under a starting path, then
 * reports the outcome through a shared static callback. setupViews takes the starting path and
 * hands the create button to a click handler, which ends up calling createFolder, and createFolder
 * delegates to createDirectory. createDirectory picks one of three routes: a root-access route
 * using document files, a folder-access route, or a plain mkdirs fallback. Every route that
 * reports a result goes through finishWithResult, which invokes the callback and then dismisses
 * the sheet.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.CreateFolderDialogBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.canWriteTo
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.createFolder
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.findDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getDefaultPath
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hasRootAccess
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showMessage
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.storageRoot
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.isScopedStorageEnabled
import java.io.File

class CreateNewFolderSheet :
    RoundedBottomSheetDialogFragment<CreateFolderDialogBinding>() {

    // ------------------------------------------------------------
    // Callback
    // ------------------------------------------------------------
    companion object {
        /**
         * Kept in the companion, so every instance of the sheet shares it, and it must be set
         * before a result arrives. On success it receives the created path with true, and on
         * failure it receives the folder name with false.
         */
        var resultCallback: ((String, Boolean) -> Unit)? = null
    }

    /**
     * The callback runs before dismissSheet, so the receiver gets the result while the sheet is
     * still showing.
     */
    private fun finishWithResult(path: String, success: Boolean) {
        resultCallback?.invoke(path, success)
        dismissSheet()
    }

    /**
     * Resolved once on first use, then reused by the permission callbacks below.
     */
    private val hostActivity by lazy { activity as FragmentActivity }

    // ------------------------------------------------------------
    // UI
    // ------------------------------------------------------------
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CreateFolderDialogBinding =
        CreateFolderDialogBinding::inflate

    override fun setupViews() {
        // Without an "old_path" argument the default path is used. Trailing slashes are trimmed
        // before the path reaches the click handler, so "/a/b/" becomes "/a/b".
        val oldPath = arguments?.getString("old_path") ?: getDefaultPath(hostActivity)

        com.bumptech.glide.d_2.B(binding.name)

        binding.btnCancel.setOnClickListener {
            dismissSheet()
        }

        // The create button refuses an empty, invalid or taken name with a message (ClickHandler).
        binding.btnCreate.setOnClickListener(app.ui.adapters.ClickHandler(2, binding, this, oldPath.trimEnd('/')))
    }

    /**
     * folderName is used only as the failure value given to the callback, while newPath decides
     * the route. The first two routes cast the host to BaseActivity, so the sheet must be shown
     * from one.
     */
    fun createDirectory(folderName: String, newPath: String) {

        // Path outside the storage root
        if (!isScopedStorageEnabled && !newPath.startsWith(hostActivity.storageRoot, true)) {
            // This branch applies when scoped storage is off and newPath does not start with the
            // storage root, compared without regard to case. If root access is denied, nothing is
            // reported and the sheet stays open.
            if (hostActivity.hasRootAccess(newPath)) {
                (hostActivity as BaseActivity).requestRootAccess(newPath) { granted ->
                    if (granted) {
                        val parentPath = com.bumptech.glide.c_2.N(newPath)
                        val parentDocFile = hostActivity.findDocumentFile(parentPath)

                        // A missing parent document file shows the could-not-create message with
                        // newPath filled in, then reports failure.
                        if (parentDocFile == null) {
                            val text = hostActivity.getString(R.string.could_not_create_folder)
                            showMessage(1, hostActivity, String.format(text, newPath))
                            finishWithResult(folderName, false)
                        } else {
                            // The directory is created inside the parent document file, and
                            // newPath is then reported with true.
                            parentDocFile.createDirectory(com.bumptech.glide.c_2.G(newPath))
                            finishWithResult(newPath, true)
                        }
                    }
                }
            } else {
                println("Rooted device")
                hostActivity.showToast("Device is rooted")
            }
        } else if (canWriteTo(hostActivity, newPath)) {
            (hostActivity as BaseActivity).requestFolderAccess(newPath) { granted ->
                if (!granted) {
                    // A denied request closes the sheet with a false result and no message. A
                    // failed createFolder shows the could-not-create message first.
                    finishWithResult(folderName, false)
                    return@requestFolderAccess
                }

                if (hostActivity.createFolder(newPath)) {
                    finishWithResult(newPath, true)
                } else {
                    val text = hostActivity.getString(R.string.could_not_create_folder)
                    showMessage(1, hostActivity, String.format(text, newPath))
                    finishWithResult(folderName, false)
                }
            }
        } else {
            // Fallback for plain paths; mkdirs runs off the main thread and only success is
            // reported (back on the main thread), so a failed attempt leaves the sheet open
            // silently.
            lifecycleScope.launch(Dispatchers.IO) {
                // mkdirs also creates any missing parent folders, and it returns false if the
                // folder already exists.
                if (File(newPath).mkdirs()) {
                    // finishWithResult touches the fragment and the callback, so it is switched
                    // back to the main dispatcher.
                    withContext(Dispatchers.Main) {
                        finishWithResult(newPath, true)
                    }
                }
            }
        }
    }

    /** Creates the folder [newPath] as the sheet's create button does (for the sheet's click handler). */
    fun createFolder(folderName: String, newPath: String) = createDirectory(folderName, newPath)
}
