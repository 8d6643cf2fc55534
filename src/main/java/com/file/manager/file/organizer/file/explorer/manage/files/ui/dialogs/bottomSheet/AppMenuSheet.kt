/*
 * Bottom sheet of app actions that reports the tapped row as "install", "trash", "uninstall",
 * "share" or "details" through the shared callback and then dismisses itself. The hideOptions
 * flag, read when the view is created, decides which rows are visible.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SheetAppLayoutBinding
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.hide
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.show
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AppMenuSheet : BottomSheetDialogFragment() {
    private var binding: SheetAppLayoutBinding? = null

    companion object {
        /**
         * Held in the companion, so it must be assigned before any row is tapped; reading it unset
         * throws UninitializedPropertyAccessException.
         */
        lateinit var callback: ((String) -> Unit)
        /**
         * Shared by all instances and read only in onCreateView, so it must be set before the
         * sheet is shown.
         */
        var hideOptions = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SheetAppLayoutBinding.inflate(inflater, container, false)
        // Hide items if needed
        if (hideOptions) {
            binding!!.txtInstall.hide()
            binding!!.txtTrash.hide()
            binding!!.txtUnInstall.show()
        }
        binding!!.txtInstall.setOnClickListener {
            callback.invoke("install")
            dismiss()
        }
        binding!!.txtTrash.setOnClickListener {
            callback.invoke("trash")
            dismiss()
        }
        binding!!.txtUnInstall.setOnClickListener {
            callback.invoke("uninstall")
            dismiss()
        }
        binding!!.txtShare.setOnClickListener {
            callback.invoke("share")
            dismiss()
        }
        binding!!.txtDetails.setOnClickListener {
            callback.invoke("details")
            dismiss()
        }
        return binding?.root
    }
}
