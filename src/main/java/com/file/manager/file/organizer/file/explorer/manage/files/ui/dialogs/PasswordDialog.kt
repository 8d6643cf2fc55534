/*
 * Asks for a password in an alert dialog built on the rename layout and hands the trimmed entry to
 * the companion callback, which must be set before confirm is pressed.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.createAlertDialog
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToastOnMainThread
import app.binding.RenameDialogBinding

class PasswordDialog : DialogFragment() {

    companion object {
        /**
         * Shared by every instance and kept after dismissal; the default ignores the result.
         */
        var callback: (result: String) -> Unit = {}
    }

    private var binding: RenameDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = RenameDialogBinding.inflate(layoutInflater, null, false)
        binding?.apply {

            titleView.text = "Password Required"
            binding!!.confirmButton.text = "Okay"
            cancelButton.setOnClickListener { dismissAllowingStateLoss() }
            confirmButton.setOnClickListener {
                // Trimming drops surrounding spaces, so blanks alone count as empty.
                val newPassword = nameField.text.trim().toString()
                if (newPassword.isEmpty()) {
                    activity?.showToastOnMainThread("Please enter a password")
                } else {
                    callback(newPassword)
                }
                // Reached on both branches, so an empty entry shows the toast and still closes the
                // dialog.
                dismissAllowingStateLoss()
            }
        }
        return createAlertDialog(this).setView(binding?.root).create()
    }
}
