/*
 * Presents the handle-permission layout, which has a title, a description and two buttons, built
 * by hand from dialog_handle_permission. onCreateView removes the title bar and looks up the four
 * views, throwing a NullPointerException that names the first one missing. It then wraps them in
 * FileViewBinding and gives the secondary and primary views a PermissionDialogClickListener with
 * modes 0 and 1. onStart runs after the window exists and stretches it to full width with a
 * transparent background. binding is lateinit, so it can be used only after onCreateView has
 * completed.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.textview.MaterialTextView
import app.binding.FileViewBinding
import app.dialogs2.PermissionDialogClickListener
import app.playback.setWidthPercent

class HandlePermissionDialog : DialogFragment() {

    /**
     * Stays null until a caller assigns it; nothing in this class invokes it.
     */
    var onPositiveClick: (() -> Unit?)? = null
    lateinit var binding: FileViewBinding

    companion object {

        const val DEFAULT_CODE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        // Has to come before any content is set on the dialog; the !! throws if the fragment runs
        // without a dialog.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflated with no parent, so the layout reaches the dialog only through the view that
        // onCreateView returns.
        val inflate = layoutInflater.inflate(R.layout.dialog_handle_permission, null, false)
        val cancel: Button? = d_2.z(R.id.cancel, inflate) as Button?
        if (cancel != null) {
            val grant_access: Button? = d_2.z(R.id.grant_access, inflate) as Button?
            if (grant_access != null) {
                val lblDescription: MaterialTextView? = d_2.z(R.id.lblDescription, inflate) as MaterialTextView?
                if (lblDescription != null) {
                    val lblTitle: MaterialTextView? = d_2.z(R.id.lblTitle, inflate) as MaterialTextView?
                    if (lblTitle != null) {
                        // Built only after all four lookups have passed, so every view given to
                        // the binding is non-null.
                        binding = FileViewBinding(
                            inflate as ConstraintLayout,
                            cancel,
                            grant_access,
                            lblDescription,
                            lblTitle,
                            0
                        )
                        (binding.secondaryView as Button).setOnClickListener(
                            PermissionDialogClickListener(this, 0)
                        )
                        (binding.primaryView as Button).setOnClickListener(
                            PermissionDialogClickListener(this, 1)
                        )
                        val root = binding.asConstraintLayout()
                        return root
                    }
                    val resourceName: String = inflate.resources.getResourceName(R.id.lblTitle)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
                val resourceName = inflate.resources.getResourceName(R.id.lblDescription)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            val resourceName = inflate.resources.getResourceName(R.id.grant_access)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val resourceName = inflate.resources.getResourceName(R.id.cancel)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))

    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            // 100 makes the dialog fill the screen width, unlike the 80 that DropboxDetailsDialog
            // uses.
            dialog.setWidthPercent(100)
            var window = dialog.getWindow()
            if (window != null) {
                // A transparent background leaves only the layout's own drawing visible.
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }

}
