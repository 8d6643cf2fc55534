/*
 * Splits the current name at its last dot when the dialog is built, so only the stem is edited.
 * The extension is kept for the click listener to put back.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.RenameDialogBinding
import app.drive.dialogs.RenameDriveFileClickListener

/**
 * Asks for a new name of a cloud file or folder. Only the part before the extension is edited;
 * RenameDriveFileClickListener checks the name, puts the extension back and hands the result to
 * onRename.
 */
class RenameDriveFilesAndFolderDialog(
    val currentName: String,
    val onRename: (String) -> Unit
) : DialogFragment() {

    /**
     * lateinit, so reading it before onCreateView throws.
     */
    lateinit var binding: RenameDialogBinding

    /**
     * Where the extension starts ("photo.jpg" gives 5); -1 or 0 means the whole name is edited.
     */
    val extensionIndex: Int = currentName.lastIndexOf('.')

    /**
     * Examples: "archive.tar.gz" gives "gz", ".bashrc" has its dot at 0 and gives no extension,
     * and "notes." gives an empty extension.
     */
    val extension: String = if (extensionIndex > 0) currentName.substring(extensionIndex + 1) else ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RenameDialogBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This uses the same test as extension, so the field and the kept extension always agree;
        // "archive.tar.gz" shows "archive.tar".
        binding.nameField.setText(if (extensionIndex > 0) currentName.substring(0, extensionIndex) else currentName)
        binding.cancelButton.setOnClickListener(RenameDriveFileClickListener(this, 0))
        binding.confirmButton.setOnClickListener(RenameDriveFileClickListener(this, 1))
    }
}
