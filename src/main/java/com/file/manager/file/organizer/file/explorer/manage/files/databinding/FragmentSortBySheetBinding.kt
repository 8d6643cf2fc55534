/*
 * Binds fragment_sort_by_sheet for the sort sheet: a RadioGroup, four sort-key RadioButtons, two
 * ConstraintLayout rows, the ascending and descending RadioButtons, and the cancel and apply
 * buttons. bind finds all eleven children once, so the sheet reads checked states and sets
 * listeners through the properties. The binding stores only references, so selection state lives
 * in the RadioButtons themselves.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.button.MaterialButton

/**
 * Views of the sort sheet (SortBySheetDialogFragment).
 */
class FragmentSortBySheetBinding(
    private val rootView: LinearLayout,
    val sortingRadioGroup: RadioGroup,
    val byName: RadioButton,
    val byDateModified: RadioButton,
    val bySize: RadioButton,
    val byType: RadioButton,
    val clAscendingOrder: ConstraintLayout,
    val sortFromAToZ: RadioButton,
    val clDescendingOrder: ConstraintLayout,
    val sortFromZToA: RadioButton,
    val cancel: MaterialButton,
    val apply: MaterialButton
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSortBySheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSortBySheetBinding {
            val root = inflater.inflate(R.layout.fragment_sort_by_sheet, parent, false)
            // The safe call skips the attach when parent is null, even if attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Finds every view by its id; a missing one is named in the exception. */
        @JvmStatic
        fun bind(rootView: View): FragmentSortBySheetBinding {
            fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // Six RadioButtons are bound here by position, so reordering them compiles and runs
            // but hands each property the wrong button. Moving an id across a type boundary, for
            // example clAscendingOrder into sortFromAToZ's place, throws ClassCastException
            // instead.
            return FragmentSortBySheetBinding(
                rootView as LinearLayout,
                find(R.id.sortingRadioGroup),
                find(R.id.byName),
                find(R.id.byDateModified),
                find(R.id.bySize),
                find(R.id.byType),
                find(R.id.clAscendingOrder),
                find(R.id.sortFromAToZ),
                find(R.id.clDescendingOrder),
                find(R.id.sortFromZToA),
                find(R.id.cancel),
                find(R.id.apply)
            )
        }
    }
}
