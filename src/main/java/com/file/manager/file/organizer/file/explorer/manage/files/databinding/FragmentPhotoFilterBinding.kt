/*
 * Binds fragment_photo_filter for the filter tool. inflate builds the tree without attaching, adds
 * it to parent only when asked and parent is non-null, and calls bind, which finds the
 * PhotoEditorView, the filter ChipGroup and the done button by id. getRoot and rootView return the
 * same ConstraintLayout, typed View and ConstraintLayout respectively.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import ja.burhanrashid52.photoeditor.PhotoEditorView

/**
 * The filter tool (fragment_photo_filter): the picture, one chip per filter and the button that applies the filter.
 */
class FragmentPhotoFilterBinding(
    val rootView: ConstraintLayout,
    val photoEditorView: PhotoEditorView,
    val filterGroup: ChipGroup,
    val doneButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPhotoFilterBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPhotoFilterBinding {
            val root = inflater.inflate(R.layout.fragment_photo_filter, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Lookups run in parameter order and stop at the first missing id, whose !! throws a
         * NullPointerException without naming it.
         */
        @JvmStatic
        fun bind(root: View): FragmentPhotoFilterBinding = FragmentPhotoFilterBinding(
            root as ConstraintLayout,
            root.findViewById<PhotoEditorView>(R.id.photoEditorView)!!,
            root.findViewById<ChipGroup>(R.id.filterGroup)!!,
            root.findViewById<MaterialButton>(R.id.doneButton)!!,
        )
    }
}
