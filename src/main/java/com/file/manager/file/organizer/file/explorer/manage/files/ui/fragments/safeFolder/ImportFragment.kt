/*
 * Builds the import screen's view binding by hand from fragment_import. It looks up six required
 * child views one at a time and creates the binding only when every lookup succeeds. The lookups
 * are nested, so the first missing child stops the chain and its ID goes into the thrown
 * exception.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.safeFolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.Breadcrumbs
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView

import app.binding.ExtractPasswordDialogBinding


class ImportFragment : BaseFragment<ExtractPasswordDialogBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ExtractPasswordDialogBinding {
        // Inflated with no parent and attachToRoot false, so the returned root is not attached to
        // any container.
        val view = layoutInflater.inflate(R.layout.fragment_import, null, false)
        // missingId is set before each lookup so it always names the view being looked up. For
        // example, if breadCrumb comes back null after bottomView was found, the exception reports
        // R.id.breadCrumb.
        var missingId = R.id.bottomView
        val bottomView = d_2.z(R.id.bottomView, view) as ConstraintLayout?
        if (bottomView != null) {
            missingId = R.id.breadCrumb
            val breadCrumb = d_2.z(R.id.breadCrumb, view) as Breadcrumbs?
            if (breadCrumb != null) {
                missingId = R.id.itemsSelected
                val itemsSelected = d_2.z(R.id.itemsSelected, view) as MaterialTextView?
                if (itemsSelected != null) {
                    missingId = R.id.moveToLock
                    val moveToLock = d_2.z(R.id.moveToLock, view) as MaterialButton?
                    if (moveToLock != null) {
                        missingId = R.id.progress_bar
                        val progressBar = d_2.z(R.id.progress_bar, view) as LinearProgressIndicator?
                        if (progressBar != null) {
                            missingId = R.id.recyclerView
                            val recyclerView = d_2.z(R.id.recyclerView, view) as RecyclerView?
                            if (recyclerView != null) {
                                // The root must be a ConstraintLayout or this cast throws
                                // ClassCastException. The children are passed in the same order
                                // they were looked up.
                                return ExtractPasswordDialogBinding(
                                    view as ConstraintLayout,
                                    bottomView,
                                    breadCrumb,
                                    itemsSelected,
                                    moveToLock,
                                    progressBar,
                                    recyclerView
                                )
                            }
                        }
                    }
                }
            }
        }
        // A required child view is missing from the layout
        val resourceName = view.resources.getResourceName(missingId)
        // Reports the resource name, not the raw integer ID, of the first child that came back
        // null.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }


}
