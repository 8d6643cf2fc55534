/*
 * Handles both buttons of the create-archive sheet. Row 0 switches the password field between
 * masked and plain text, using the sheet's `isCompressEnabled` flag to remember the current mode.
 * Any other row checks the archive name, hands the name, password and format to the static
 * `activityCallback`, and then completes the sheet.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.bottomSheet

import android.os.Environment
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.binding.ItemViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import java.io.File

class CreateCompressClickListener(val binding: ItemViewBinding, val sheet: CreateCompressSheet, val index: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(index) {
            0 -> {
                // Toggle password visibility and keep the cursor at the end
                with(binding.edtPassword as AppCompatEditText) {
                    // When the flag is true the text is shown in plain form and the flag is
                    // cleared. Otherwise the text is masked and the flag is set, so each tap flips
                    // both.
                    transformationMethod = if (sheet.isCompressEnabled) {
                        sheet.isCompressEnabled = false
                        HideReturnsTransformationMethod.getInstance()
                    } else {
                        sheet.isCompressEnabled = true
                        PasswordTransformationMethod.getInstance()
                    }
                    setSelection(text?.length ?: 0)
                }
            }
            else -> {
                // Trimming means a name of only spaces becomes empty and is rejected below.
                val name = (binding.edtName as AppCompatEditText).text?.trim()?.toString()
                // A missing or blank password becomes an empty string, never null.
                val pass = (binding.edtPassword as AppCompatEditText).text?.trim()?.toString() ?: ""
                if (name.isNullOrEmpty()) {
                    (binding.edtName as AppCompatEditText).error = "Field can't be empty"
                } else if (File(Environment.getExternalStorageDirectory(), name + ".zip").exists()) {
                    // The toast is skipped if the sheet has no context, and the sheet stays open
                    // in that case.
                    sheet.context?.showToast("File name already exists")
                } else {
                    // Name, password and the zip format are passed to the activity first, then the
                    // sheet completes. If no activity callback is set, nothing is submitted but the
                    // sheet still completes.
                    CreateCompressSheet.activityCallback?.invoke(Triple(name, pass, "zip"))

                    runIfAlive(sheet, CreateCompressSheetCompressCallback(sheet))
                }
            }
        }
    }
}
