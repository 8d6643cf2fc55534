/*
 * Renames one file or folder from a bottom sheet. The factory stores the path and safe-folder flag
 * in the arguments and sets the result callback on the instance; onCreate reads the arguments
 * back, and onViewCreated fills the name field and wires the buttons. Confirm rebuilds the full
 * name and passes it to the host BaseActivity's normal or safe-folder rename; on success it
 * reports the new path and closes, and a failed rename leaves the sheet open.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.c_2
import androidx.core.os.bundleOf
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getFileName
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.isSafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.renameFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.renameSafeFolderFile
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import app.binding.RenameDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RenameDialogFragment : BottomSheetDialogFragment() {

    /**
     * Not kept in the arguments, so a fragment re-created by the system gets back its path and
     * flag but only this empty default callback.
     */
    var callback: (result: String) -> Unit = {}
    var path: String = ""
    var fromSafeFolder: Boolean = false

    private var binding: RenameDialogBinding? = null

    /**
     * Reading the arguments here, before the view exists, lets onViewCreated use path and
     * fromSafeFolder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            path = it.getString("path").toString()
            fromSafeFolder = it.getBoolean("isFromSafeFolder")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RenameDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }


    /**
     * Dropped with the view so the fragment holds no views between onDestroyView and a later
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        Log.e("RenameDialogFragmentLog", "onDismiss: ")
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = path.getFileName()
        var newName = name
        // The first dot splits the name: "a.tar.gz" is edited as "a" with extension "tar.gz",
        // while ".nomedia" (index 0) and names without a dot are edited whole.
        val index = name.indexOf(".")
        var fileExt: String? = null
        // Only the base name is edited; the extension is kept aside, except inside the safe folder
        if (index > 0 && (context as? BaseActivity)?.isSafeFolder(path) == false) {
            newName = name.substring(startIndex = 0, endIndex = index)
            fileExt = name.substring(index + 1)
        }
        binding!!.nameField.setText(newName)
        binding!!.apply {
            this.nameField.setText(newName)
            this.confirmButton.setOnClickListener {
                // fileExt is set only when the split above happened, so the extension is put back
                // exactly when it was taken off; the typed text is used as entered.
                val newFileName = if (index > 0 && fileExt != null) {
                    "${nameField.getText()}.$fileExt"
                } else {
                    "${nameField.getText()}"
                }
                val baseActivity = context as? BaseActivity
                // Without a host BaseActivity no rename can run, so the sheet just closes.
                if (baseActivity == null) {
                    runIfAlive(this@RenameDialogFragment) { dismiss() }
                } else if (fromSafeFolder) {
                    // The safe-folder flag from the arguments picks the rename routine; on failure
                    // nothing is called and the sheet stays open for another try.
                    baseActivity.renameSafeFolderFile(path, newFileName) { success ->
                        if (success) {
                            // The callback gets the renamed item's new path.
                            callback("${c_2.N(path)}/$newFileName")
                            runIfAlive(this@RenameDialogFragment) { dismiss() }
                        }
                    }
                } else {
                    baseActivity.renameFile(path, newFileName) { success ->
                        if (success) {
                            callback("${c_2.N(path)}/$newFileName")
                            runIfAlive(this@RenameDialogFragment) { dismiss() }
                        }
                    }
                }
            }
            // Cancel only closes; the callback is not called.
            this.cancelButton.setOnClickListener {
                runIfAlive(this@RenameDialogFragment) { dismiss() }
            }
        }
    }

    /**
     * Every factory below ends in newInstance, so each builds the same arguments; the short forms
     * always pass fromSafeFolder as false.
     */
    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Renames [path]; [callback] gets the new path once the rename succeeded. [fromSafeFolder]
         * renames inside the safe folder.
         */
        fun newInstance(
            path: String,
            fromSafeFolder: Boolean = false,
            callback: (String) -> Unit
        ): RenameDialogFragment = RenameDialogFragment().apply {
            arguments = bundleOf("path" to path, "isFromSafeFolder" to fromSafeFolder)
            this.callback = callback
        }

        /** [newInstance] under the name some screens call. */
        fun createRenameDialog(path: String, callback: (String) -> Unit): RenameDialogFragment =
            newInstance(path, callback = callback)

        /** [newInstance] with the callback right after the path, as some screens call it. */
        fun newInstance(path: String, callback: (String) -> Unit): RenameDialogFragment =
            newInstance(path, false, callback)

        /** [newInstance] under the name the audio screens call. */
        fun createInstance(path: String, callback: (String) -> Unit): RenameDialogFragment =
            newInstance(path, false, callback)

        /** [newInstance] under the name and parameter names the video screen calls. */
        fun renameDialogFactory(cbString: String, handler: (String) -> Unit): RenameDialogFragment =
            newInstance(cbString, callback = handler)

        /** The cancel button: closes the dialog while it is still attached. */
        fun handleClick(dialog: RenameDialogFragment) {
            runIfAlive(dialog) { dialog.dismiss() }
        }
    }
}
