/*
 * Shows a confirmation sheet for resetting the safe folder. Cancel only closes it. Delete closes
 * it and then calls the shared callback with true, but only when the confirmation box is ticked.
 * The callback lives in the companion object, so whoever opens the sheet must assign it first;
 * otherwise the default does nothing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.settings.safefolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet.base.RoundedBottomSheetDialogFragment
import app.binding.FragmentResetSafeFolderBinding

class ResetSafeFolderFragment :
    RoundedBottomSheetDialogFragment<FragmentResetSafeFolderBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentResetSafeFolderBinding
        get() = FragmentResetSafeFolderBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.delete.setOnClickListener {
            // Only resets once the user has ticked the confirmation box
            if (binding.confirmDeletion.isChecked) {
                dismiss()
                callback(true)
            }
        }
    }

    companion object {
        var callback: (isPermissionGranted: Boolean) -> Unit = {}
    }
}
