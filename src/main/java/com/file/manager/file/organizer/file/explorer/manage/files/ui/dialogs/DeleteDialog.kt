/*
 * A bottom sheet that asks the user to confirm a delete, with a checkbox that is passed to d_2.c
 * with false when the listeners are set up. Both the cancel and delete buttons only dismiss the
 * sheet, and nothing in this class reports which of them was pressed.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DeleteDialogBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment

class DeleteDialog :
    RoundedBottomSheetDialogFragment<DeleteDialogBinding>() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DeleteDialogBinding
        get() = DeleteDialogBinding::inflate

    override fun setupListeners() {

        com.bumptech.glide.d_2.c(binding.checkBoxForever, false)

        binding.cancel.setOnClickListener {
            dismissSheet()
        }

        binding.delete.setOnClickListener {
            dismissSheet()
        }
    }
}
