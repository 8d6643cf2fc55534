/*
 * Reads or restyles the password field of the archive dialog. Confirming passes the trimmed text
 * to the dialog's static onPassConfirmed before closing. The toggle swaps the field's
 * transformation.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.binding.ExtractPasswordDialogBinding

/**
 * Buttons of the archive password dialog: kind 0 hands the typed password on and closes the
 * dialog (an empty one is refused on the field), kind 1 shows or hides the password.
 */
class ExtractPasswordClickListener(
    private val binding: ExtractPasswordDialogBinding,
    private val dialog: ExtractPasswordDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The binding's extraView is cast on every tap, and the cast fails if it is not an
        // AppCompatEditText.
        val passwordField = binding.extraView as AppCompatEditText
        when (kind) {
            0 -> {
                // Outer spaces are dropped, so "  abc " is sent as "abc" and a field holding only
                // spaces counts as empty.
                val password = passwordField.text?.trim()?.toString().orEmpty()
                if (password.isEmpty()) {
                    passwordField.error = "Enter the password"
                } else {
                    ExtractPasswordDialog.onPassConfirmed(password)
                    dialog.dismiss()
                }
            }

            else -> {
                // The field's transformation tells whether the password is hidden now.
                val hidden = passwordField.transformationMethod is PasswordTransformationMethod
                passwordField.transformationMethod =
                    if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
                // Changing the transformation can move the cursor, so it is put back at the end,
                // e.g. at 6 for a six-character password.
                passwordField.setSelection(passwordField.text?.length ?: 0)
            }
        }
    }
}
