package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.drive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.CreateFolderDialogBinding
import app.dropbox.selection.ClickDispatcher
import app.ui.listeners.DispatchClickListener

/**
 * Asks for the name of a new cloud folder. Create checks the name (ClickDispatcher kind 10: an
 * empty or invalid name is refused with a toast) and hands it to onConfirm; cancel closes.
 */
class CreateDriveFolder(val onConfirm: (String) -> Unit) : DialogFragment() {

    private var binding: CreateFolderDialogBinding? = null

    /**
     * The constructor the system calls when it re-creates a shown dialog (a rotation); that copy
     * has lost its callback, so it closes at once (onCreate).
     */
    constructor() : this({})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreateFolderDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            btnCreate.setOnClickListener(ClickDispatcher(10, this, this@CreateDriveFolder))
            btnCancel.setOnClickListener(DispatchClickListener(24, this@CreateDriveFolder))
        }
    }

    /**
     * The binding is dropped with the view so it is not held after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
