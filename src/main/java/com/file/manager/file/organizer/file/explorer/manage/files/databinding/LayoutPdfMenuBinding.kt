/*
 * Binds the document viewer's menu sheet: a LinearLayout root with a file header (thumbnail, name,
 * size, date, delete button), a ScrollView and a column of option rows. inflate creates the layout
 * detached, attaches it only when asked and passes it to bind. bind looks up all fourteen children
 * by id before building the binding, so callers can use every field without null checks.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * Views of the document viewer's menu sheet (PDFMenuSheet).
 */
class LayoutPdfMenuBinding(
    private val rootView: LinearLayout,
    val imgThumbnail: ImageView,
    val txtFileName: MaterialTextView,
    val txtFileSize: MaterialTextView,
    val txtFileDate: MaterialTextView,
    val btnFileDelete: MaterialButton,
    val scrollMain: ScrollView,
    val txtNightMode: MaterialTextView,
    val txtViewMode: MaterialTextView,
    val txtPageMode: MaterialTextView,
    val txtGoPage: MaterialTextView,
    val txtRename: MaterialTextView,
    val txtPrint: MaterialTextView,
    val txtDetail: MaterialTextView,
    val txtShare: MaterialTextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutPdfMenuBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutPdfMenuBinding {
            // Passing the parent with attach set to false lets the inflater size the root from the
            // parent's layout params while returning the root itself, which bind expects.
            val root = inflater.inflate(R.layout.layout_pdf_menu, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Finds every view by its id; a missing one is named in the exception. */
        @JvmStatic
        fun bind(rootView: View): LayoutPdfMenuBinding {
            fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The root is cast, then the views are found in the order of the constructor's
            // parameters; the first id that is not found stops the build with its resource name,
            // so a layout missing, say, txtPrint produces no binding at all.
            return LayoutPdfMenuBinding(
                rootView as LinearLayout,
                find(R.id.imgThumbnail),
                find(R.id.txtFileName),
                find(R.id.txtFileSize),
                find(R.id.txtFileDate),
                find(R.id.btnFileDelete),
                find(R.id.scrollMain),
                find(R.id.txtNightMode),
                find(R.id.txtViewMode),
                find(R.id.txtPageMode),
                find(R.id.txtGoPage),
                find(R.id.txtRename),
                find(R.id.txtPrint),
                find(R.id.txtDetail),
                find(R.id.txtShare)
            )
        }
    }
}
