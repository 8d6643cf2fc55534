/*
 * Binds dialog_copy_move_items: the root LinearLayout, four HomeComponentView destinations and a
 * title. Inflating always goes through bind, which looks each id up once among the root and its
 * descendants and keeps the results in read-only properties, so a caller reads views without
 * further searches. The binding holds no state beyond these references.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.componentView.HomeComponentView
import com.google.android.material.textview.MaterialTextView

/**
 * Views of the copy/move destination sheet (CopyMoveItemsDialog).
 */
class DialogCopyMoveItemsBinding(
    private val rootView: LinearLayout,
    val dropBox: HomeComponentView,
    val externalStorage: HomeComponentView,
    val googleDrive: HomeComponentView,
    val internalStorage: HomeComponentView,
    val title: MaterialTextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogCopyMoveItemsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogCopyMoveItemsBinding {
            val root = inflater.inflate(R.layout.dialog_copy_move_items, parent, false)
            // A null parent with attachToParent true is skipped by the safe call, so the view is
            // then returned unattached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Finds every view by its id; a missing one is named in the exception. */
        @JvmStatic
        fun bind(rootView: View): DialogCopyMoveItemsBinding {
            fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Ids pair with constructor parameters by position. The four HomeComponentView ids
            // share one type, so reordering them raises no error but swaps which view each
            // property holds.
            return DialogCopyMoveItemsBinding(
                rootView as LinearLayout,
                find(R.id.dropBox),
                find(R.id.externalStorage),
                find(R.id.googleDrive),
                find(R.id.internalStorage),
                find(R.id.title)
            )
        }
    }
}
