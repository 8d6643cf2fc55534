/*
 * Binds dialog_layout_view_type: two RadioGroups, four RadioButtons, the hideFolder row with the
 * hideFolders CheckBox, and cancel and apply buttons. bind fetches each of the ten views once and
 * stores it, so the sheet can read checked states and wire listeners through properties. Both the
 * groups and the buttons are held, letting a caller either query a group or set a button directly.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.button.MaterialButton

/**
 * Views of the layout-type sheet (LayoutTypesSheetDialogFragment): list or grid, grid icon size, hidden files.
 */
class DialogLayoutViewTypeBinding(
    private val rootView: LinearLayout,
    val viewType: RadioGroup,
    val listView: RadioButton,
    val gridView: RadioButton,
    val gridViewIconsSize: RadioGroup,
    val smallIcons: RadioButton,
    val largeIcons: RadioButton,
    val hideFolder: LinearLayout,
    val hideFolders: CheckBox,
    val cancel: MaterialButton,
    val apply: MaterialButton
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogLayoutViewTypeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogLayoutViewTypeBinding {
            val root = inflater.inflate(R.layout.dialog_layout_view_type, parent, false)
            // With attachToParent true but parent null, nothing is attached and the unattached
            // view is still bound and returned.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Finds every view by its id; a missing one is named in the exception. */
        @JvmStatic
        fun bind(rootView: View): DialogLayoutViewTypeBinding {
            fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // hideFolder and hideFolders are different types, a LinearLayout and a CheckBox, so
            // exchanging them in this list fails with ClassCastException. Exchanging the
            // same-typed cancel and apply would go unnoticed.
            return DialogLayoutViewTypeBinding(
                rootView as LinearLayout,
                find(R.id.viewType),
                find(R.id.listView),
                find(R.id.gridView),
                find(R.id.gridViewIconsSize),
                find(R.id.smallIcons),
                find(R.id.largeIcons),
                find(R.id.hideFolder),
                find(R.id.hideFolders),
                find(R.id.cancel),
                find(R.id.apply)
            )
        }
    }
}
