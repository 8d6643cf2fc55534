/*
 * Builds the progress view for an OperationProgressDialog as a function object. Invoking it
 * inflates the copy/move progress layout with the dialog's activity inflater, checks that six
 * views exist, and wraps the root and four of them in a ProgressBinding. A missing view stops with
 * a NullPointerException naming that view's resource entry, so a layout that drops an id fails at
 * the first invocation rather than later.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs

import android.widget.ImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ProgressBinding
import com.airbnb.lottie.LottieAnimationView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView

class CopyMoveDialogBinding(val dialog: OperationProgressDialog) : () -> ProgressBinding {

    override fun invoke(): ProgressBinding {
        // No parent is passed, so the inflated root comes back unattached and the layout_*
        // attributes on its root element are not applied.
        val rootView = dialog.activity.layoutInflater
            .inflate(R.layout.dialog_copy_move__progress, null, false)

        // These views are not kept in the binding but must be present in the layout
        rootView.findViewById<LottieAnimationView>(R.id.animationView)
            ?: run {
                val missingId = rootView.resources.getResourceName(R.id.animationView)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

        rootView.findViewById<Barrier>(R.id.barrierBottom)
            ?: run {
                val missingId = rootView.resources.getResourceName(R.id.barrierBottom)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

        val cancel = rootView.findViewById<ImageView>(R.id.cancel)
            ?: run {
                val missingId = rootView.resources.getResourceName(R.id.cancel)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

        val description = rootView.findViewById<MaterialTextView>(R.id.description)
            ?: run {
                val missingId = rootView.resources.getResourceName(R.id.description)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

        val progressBar = rootView.findViewById<LinearProgressIndicator>(R.id.progressBar)
            ?: run {
                val missingId = rootView.resources.getResourceName(R.id.progressBar)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

        val title = rootView.findViewById<MaterialTextView>(R.id.title)
            ?: run {
                val missingId = rootView.resources.getResourceName(R.id.title)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // throws ClassCastException here, after all the view checks have passed.
        return ProgressBinding(
            rootView as ConstraintLayout,
            cancel,
            description,
            progressBar,
            title
        )
    }
}
