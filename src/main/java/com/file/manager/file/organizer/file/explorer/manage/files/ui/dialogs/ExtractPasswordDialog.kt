/*
 * Hosts the extract-password layout in a dialog that only its own buttons can close. onCreateView
 * wires detailView and fieldView to ExtractPasswordClickListener with modes 0 and 1, and
 * confirmButton to DispatchClickListener with code 16. onCancelPressed is the shared cancel path:
 * it runs the static cancel callback and then dismisses the given dialog.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.google.android.material.button.MaterialButton
import app.binding.ExtractPasswordDialogBinding
import app.ui.listeners.DispatchClickListener

class ExtractPasswordDialog : DialogFragment() {

    companion object {
        val onPassConfirmed = fun (str: String) {  }
        val onPassCanceled = {  }

        @JvmStatic
        fun onCancelPressed(dialog: ExtractPasswordDialog) {
            onPassCanceled.invoke()
            // The cancel callback always fires, but dismissal is wrapped in runIfAlive, so it is
            // skipped whenever that check fails.
            dialog.runIfAlive {
                dialog.dismiss()
            }
        }
    }

    var binding: ExtractPasswordDialogBinding? = null
    var dismissible = true


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ExtractPasswordDialogBinding.inflate(inflater, container)
        // Back presses and outside taps cannot close the dialog, so the buttons are the only way
        // out.
        isCancelable = false
        binding?.run {
            (detailView as MaterialButton).setOnClickListener(ExtractPasswordClickListener(this, this@ExtractPasswordDialog, 0))
            (confirmButton as MaterialButton).setOnClickListener(DispatchClickListener(16, this@ExtractPasswordDialog))
            (fieldView as MaterialButton).setOnClickListener(ExtractPasswordClickListener(this, this@ExtractPasswordDialog, 1))
        }
        return binding?.asConstraintLayout()
    }
}
