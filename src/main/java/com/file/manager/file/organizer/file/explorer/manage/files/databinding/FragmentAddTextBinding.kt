/*
 * Binds fragment_add_text for the text tool. Both inflate overloads end in bind, which casts the
 * root to ConstraintLayout and fetches four children with findViewById. Unlike the dialog
 * bindings, rootView is public, so callers get the typed ConstraintLayout from it, while getRoot
 * returns the same object as a plain View.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import ja.burhanrashid52.photoeditor.PhotoEditorView

/**
 * The text tool (fragment_add_text): the picture, the text to place, the add button and the button that applies the text.
 */
class FragmentAddTextBinding(
    val rootView: ConstraintLayout,
    val photoEditorView: PhotoEditorView,
    val textInput: TextInputEditText,
    val addButton: MaterialButton,
    val doneButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAddTextBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAddTextBinding {
            val root = inflater.inflate(R.layout.fragment_add_text, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Each !! throws a NullPointerException without naming the id, so a missing view shows
         * only as the failing line. The type argument of findViewById sets the view type, and a
         * mismatch throws ClassCastException.
         */
        @JvmStatic
        fun bind(root: View): FragmentAddTextBinding = FragmentAddTextBinding(
            root as ConstraintLayout,
            root.findViewById<PhotoEditorView>(R.id.photoEditorView)!!,
            root.findViewById<TextInputEditText>(R.id.textInput)!!,
            root.findViewById<MaterialButton>(R.id.addButton)!!,
            root.findViewById<MaterialButton>(R.id.doneButton)!!,
        )
    }
}
