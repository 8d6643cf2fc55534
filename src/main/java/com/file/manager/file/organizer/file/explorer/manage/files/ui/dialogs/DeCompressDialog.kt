/*
 * Shows a modal progress dialog whose label and cancel action come from static companion fields.
 * onCreateDialog reads those fields only once, so they must be set before the dialog is created.
 * Changing them afterwards does not update a dialog that is already showing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.DialogDecompressBinding as AdScreenBinding
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.createAlertDialog

class DeCompressDialog : DialogFragment() {

    /**
     * Null until onCreateDialog inflates it.
     */
    var binding: AdScreenBinding? = null

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = AdScreenBinding.inflate(layoutInflater)

        // The cancel button does not dismiss the dialog itself. It only invokes onCancelCallback,
        // so if that is null the button does nothing.
        binding?.btnCancel?.setOnClickListener {
            onCancelCallback?.invoke()
        }

        binding?.txtExtracting?.text = extractingText
        // A back press or a touch outside the dialog will not close it.
        isCancelable = false

        return createAlertDialog().setView(binding?.root).create()
    }

    // -------------------------------------------------------------------------
    // Companion
    // -------------------------------------------------------------------------

    companion object {

        /**
         * Text hiển thị trong dialog (Compressing / Extracting...)
         */
        var extractingText: String = ""

        /**
         * Callback khi user bấm Cancel
         */
        var onCancelCallback: (() -> Unit)? = null
    }
}
