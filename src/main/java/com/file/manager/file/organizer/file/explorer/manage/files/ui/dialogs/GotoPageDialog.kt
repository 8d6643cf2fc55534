/*
 * Builds a go-to-page dialog as an AlertDialog from dialog_go_page, and reuses RenameDialogBinding
 * to hold its cancel button, text field, confirm button and title. onCreateDialog looks up each
 * view in turn and throws as soon as one is absent, so a dialog is created only when all four
 * exist. The cancel button goes to DispatchClickListener with code 17. The confirm button goes to
 * ClickDispatcher with code 6 together with the binding, which gives that handler the text field.
 * The callback in the companion object is shared by every instance.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.createAlertDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.binding.RenameDialogBinding
import app.dropbox.selection.ClickDispatcher
import app.ui.listeners.DispatchClickListener

class GotoPageDialog : DialogFragment() {

    var binding: RenameDialogBinding? = null

    companion object {
        /**
         * Static, so an assigned function stays in place across dialog instances until it is
         * replaced; the default does nothing.
         */
        var callback: (Int) -> Unit = {}
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflate =
            layoutInflater.inflate(R.layout.dialog_go_page, null, false)
        // The checks run in the order cancel, fileFolderName, rename, title, and only the first
        // missing view is reported.
        val cancel: MaterialButton? = d_2.z(R.id.cancel, inflate) as MaterialButton?
        if (cancel != null) {
            val fileFolderName: EditText? = d_2.z(R.id.fileFolderName, inflate) as EditText?
            if (fileFolderName != null) {
                val rename: MaterialButton? = d_2.z(R.id.rename, inflate) as MaterialButton?
                if (rename != null) {
                    val title: MaterialTextView? = d_2.z(R.id.title, inflate) as MaterialTextView?
                    if (title != null) {
                        val pageBinding = RenameDialogBinding(
                            inflate as ConstraintLayout,
                            cancel,
                            fileFolderName,
                            rename,
                            title,
                            0
                        )
                        this.binding = pageBinding
                        cancel.setOnClickListener(DispatchClickListener(17, this))
                        rename.setOnClickListener(
                            ClickDispatcher(
                                6,
                                pageBinding,
                                this@GotoPageDialog
                            )
                        )

                        // binding was assigned just above, so its root is the inflated layout,
                        // which becomes the AlertDialog's view.
                        return createAlertDialog().setView(binding?.root).create()
                    }
                    val resourceName: String =
                        inflate.resources.getResourceName(R.id.title)
                    // getResourceName returns the full package:type/entry form, so the message
                    // names the exact missing view, here ending in id/title.
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            resourceName
                        )
                    )
                }
                val resourceName = inflate.resources.getResourceName(R.id.rename)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            val resourceName = inflate.resources.getResourceName(R.id.fileFolderName)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val resourceName = inflate.resources.getResourceName(R.id.cancel)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
