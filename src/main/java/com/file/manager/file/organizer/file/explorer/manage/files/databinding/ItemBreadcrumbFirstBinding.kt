/*
 * Binds the first breadcrumb item: a LinearLayout root holding the breadcrumbText view. inflate
 * creates the layout without attaching it, adds it to the parent only on request, then hands it to
 * bind. bind casts the root and looks up breadcrumbText, so a binding is never built with that
 * view absent.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.textview.MaterialTextView

/**
 * The first crumb of the Breadcrumbs bar (the storage root).
 */
class ItemBreadcrumbFirstBinding(
    private val rootView: LinearLayout,
    val breadcrumbText: MaterialTextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemBreadcrumbFirstBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBreadcrumbFirstBinding {
            val root = inflater.inflate(R.layout.item_breadcrumb_first, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Finds every view by its id; a missing one is named in the exception. */
        @JvmStatic
        fun bind(rootView: View): ItemBreadcrumbFirstBinding {
            // Looks up a child by id and turns a null result into an exception carrying the id's
            // resource name, the package followed by :id/breadcrumbText, instead of letting the
            // null reach a non-null field.
            fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return ItemBreadcrumbFirstBinding(
                rootView as LinearLayout,
                find(R.id.breadcrumbText)
            )
        }
    }
}
