/*
 * Binds the more-options sheet: a LinearLayout root with nine rows, favorite through delete.
 * inflate creates the layout without attaching it, adds it to the parent only when asked and hands
 * it to bind. bind casts the root and looks up every row by id in constructor order, so the rows
 * reach callers as typed, non-null fields.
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
 * Rows of the more-menu sheet (MoreMenuSheet, MoreOptionsSheet).
 */
class SheetMoreOptionBinding(
    private val rootView: LinearLayout,
    val favorite: MaterialTextView,
    val rename: MaterialTextView,
    val copy: MaterialTextView,
    val move: MaterialTextView,
    val details: MaterialTextView,
    val openWith: MaterialTextView,
    val moveToLock: MaterialTextView,
    val addToCompress: MaterialTextView,
    val delete: MaterialTextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SheetMoreOptionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SheetMoreOptionBinding {
            // Inflating into the parent without attaching gives the root layout params suited to
            // that parent, and the returned view is the root that bind casts.
            val root = inflater.inflate(R.layout.sheet_more_option, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Finds every view by its id; a missing one is named in the exception. */
        @JvmStatic
        fun bind(rootView: View): SheetMoreOptionBinding {
            fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The first id not found ends the build with an exception naming it; a root of another
            // type fails the cast before that.
            return SheetMoreOptionBinding(
                rootView as LinearLayout,
                find(R.id.favorite),
                find(R.id.rename),
                find(R.id.copy),
                find(R.id.move),
                find(R.id.details),
                find(R.id.openWith),
                find(R.id.moveToLock),
                find(R.id.addToCompress),
                find(R.id.delete)
            )
        }
    }
}
