/*
 * Binds a breadcrumb item whose whole layout is a single MaterialTextView, so the root doubles as
 * the crumb's text view. inflate builds the view and passes it to bind, which casts it and wraps
 * it; no child views are looked up.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.textview.MaterialTextView

/**
 * One crumb of the Breadcrumbs bar after the first: the root is the crumb's text.
 */
class ItemBreadcrumbBinding(
    private val rootView: MaterialTextView
) : ViewBinding {

    override fun getRoot(): MaterialTextView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemBreadcrumbBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBreadcrumbBinding {
            val root = inflater.inflate(R.layout.item_breadcrumb, parent, false)
            // With a null parent the attach request is skipped silently rather than failing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Finds every view by its id; a missing one is named in the exception. */
        @JvmStatic
        fun bind(rootView: View): ItemBreadcrumbBinding {
            fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // A root of any other view type fails this cast with a ClassCastException.
            return ItemBreadcrumbBinding(
                rootView as MaterialTextView
            )
        }
    }
}
