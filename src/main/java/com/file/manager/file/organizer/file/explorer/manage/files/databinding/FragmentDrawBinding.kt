/*
 * Binds fragment_draw for the draw tool. Either inflate overload inflates without attaching,
 * optionally adds the view to parent, then passes it to bind, which looks up the PhotoEditorView
 * and the two buttons once. rootView is public and typed ConstraintLayout, while getRoot hands
 * back the same object as a View.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.button.MaterialButton
import ja.burhanrashid52.photoeditor.PhotoEditorView

/**
 * The draw tool (fragment_draw): the picture to draw on, undo and the button that applies the drawing.
 */
class FragmentDrawBinding(
    val rootView: ConstraintLayout,
    val photoEditorView: PhotoEditorView,
    val undoButton: MaterialButton,
    val doneButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentDrawBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentDrawBinding {
            val root = inflater.inflate(R.layout.fragment_draw, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The view types come from the type arguments, not from the layout. An id naming another
         * kind of view throws ClassCastException, and a missing id throws NullPointerException
         * from !!.
         */
        @JvmStatic
        fun bind(root: View): FragmentDrawBinding = FragmentDrawBinding(
            root as ConstraintLayout,
            root.findViewById<PhotoEditorView>(R.id.photoEditorView)!!,
            root.findViewById<MaterialButton>(R.id.undoButton)!!,
            root.findViewById<MaterialButton>(R.id.doneButton)!!,
        )
    }
}
