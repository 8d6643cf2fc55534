/*
 * Shows a confirmation alert whose title, message, button texts and answer callback come from
 * companion fields, so newInstance must set them before the dialog is shown. Because every
 * instance shares those fields, a second newInstance overwrites the first one's texts and
 * callback, and a dialog rebuilt after a process restart sees the empty defaults. Only the
 * positive button reports an answer, always true; the negative button just dismisses.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.createAlertDialog
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive

class ConfirmationDialog : DialogFragment() {

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertBuilder = createAlertDialog()
        alertBuilder.setTitle(title)
        alertBuilder.setMessage(message)

        alertBuilder.setPositiveButton(positiveButtonText) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            callback(true)
        }

        // newInstance never sets negativeButtonText, so unless other code assigns it, the
        // platform's Cancel label is shown. This button does not invoke the callback.
        alertBuilder.setNegativeButton(negativeButtonText.ifEmpty { getString(android.R.string.cancel) }) { _: DialogInterface, _: Int ->
            runIfAlive { dismiss() }
        }

        return alertBuilder.create()
    }

    companion object {
        var callback: (Boolean) -> Unit = { }
        var title = ""
        var message = ""
        var positiveButtonText = ""
        var negativeButtonText = ""

        /** Sets the texts and the answer callback (true for the positive button) for the next dialog. */
        fun newInstance(
            title: String,
            message: String,
            positiveButtonText: String,
            callback: (Boolean) -> Unit
        ): ConfirmationDialog {
            this.title = title
            this.message = message
            this.positiveButtonText = positiveButtonText
            this.callback = callback
            return ConfirmationDialog()
        }
    }
}
