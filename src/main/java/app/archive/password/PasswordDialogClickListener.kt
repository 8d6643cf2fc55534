/*
 * Serves both buttons of the archive password prompt, chosen by mode: mode 0 toggles whether the
 * typed password is shown or masked, and any other mode submits it. The task's active flag records
 * the current masking state across clicks. Submission only proceeds when the text has a character
 * above space. It then hides the keyboard, hands the password to the task's callback and closes
 * the shared dialog.
 */
package app.archive.password

import android.app.Activity
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress.DecompressFileTask
import app.binding.PasswordPromptBinding as ExtractPasswordDialogBinding

class PasswordDialogClickListener(
    private val mode: Int,
    private val binding: ExtractPasswordDialogBinding,
    private val owner: DecompressFileTask
) :
    View.OnClickListener {
    /** The same listener with the mode given last, as the password dialog builds it. */
    constructor(binding: ExtractPasswordDialogBinding, owner: DecompressFileTask, mode: Int) :
        this(mode, binding, owner)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                binding.fieldView.apply {
                    // When active is true the field is currently masked, so this click reveals the
                    // text and clears the flag.
                    if (owner.active) {
                        owner.active = false
                        transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                    } else {
                        owner.active = true
                        transformationMethod =
                            PasswordTransformationMethod.getInstance()
                    }
                    // Puts the caret after the last character once the transformation changes; a
                    // null text counts as length 0.
                    setSelection(text?.length ?: 0)
                }
            }

            else -> {
                val password = binding.fieldView.text.toString()
                // Trim leading and trailing whitespace to check that the password is not blank
                var start = 0
                var end = password.length - 1
                var startFound = false
                // Works like String.trim: start moves right past characters at or below space,
                // then end moves left. Example: "  ab " stops with start 2 and end 3, giving "ab";
                // an empty or all-blank text leaves start past end and an empty result.
                while (start <= end) {
                    val startChar = if (startFound) end else start
                    val isSpace = password[startChar].code <= ' '.code
                    if (!startFound) {
                        if (isSpace) start++ else startFound = true
                    } else {
                        if (isSpace) end-- else break
                    }
                }
                val trimmedPass = password.subSequence(start, end + 1).toString()
                if (trimmedPass.isNotEmpty()) {
                    val imm =
                        owner.context3.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(binding.fieldView.windowToken, 0)
                    // The untrimmed password is passed on, so any surrounding spaces stay part of
                    // it.
                    owner.extractCallback?.onPassConfirmed(password)
                    ads.NativeAdManager.activity = owner.context3
                    if (ads.NativeAdManager.instance == null) {
                        ads.NativeAdManager.instance = ads.NativeAdManager()
                    }
                    ads.NativeAdManager.dialog?.let { dlg ->
                        val act = ads.NativeAdManager.activity
                        if (act != null && !act.isFinishing && dlg.isShowing) {
                            dlg.dismiss()
                        }
                    }
                } else Toast.makeText(owner.context3, "Enter a valid password", 1).show()
            }
        }
    }
}
