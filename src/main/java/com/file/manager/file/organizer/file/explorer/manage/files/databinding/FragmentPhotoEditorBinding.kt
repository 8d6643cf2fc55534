/*
 * Binds fragment_photo_editor, the screen that shows the picture, the tools list and the save
 * button. The inflate overloads differ only in the parent: the one-argument form passes null, so
 * the root's own layout params are not applied from any container. bind then fetches the three
 * children once and keeps them in public read-only properties.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.button.MaterialButton
import ja.burhanrashid52.photoeditor.PhotoEditorView

/**
 * The editor's main screen (fragment_photo_editor): the picture, the list of tools and the save button.
 */
class FragmentPhotoEditorBinding(
    val rootView: ConstraintLayout,
    val photoEditorView: PhotoEditorView,
    val recyclerView: RecyclerView,
    val saveButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPhotoEditorBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPhotoEditorBinding {
            val root = inflater.inflate(R.layout.fragment_photo_editor, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A missing id ends in a NullPointerException from !! that names no id. An id of the wrong
         * view class ends in ClassCastException.
         */
        @JvmStatic
        fun bind(root: View): FragmentPhotoEditorBinding = FragmentPhotoEditorBinding(
            root as ConstraintLayout,
            root.findViewById<PhotoEditorView>(R.id.photoEditorView)!!,
            root.findViewById<RecyclerView>(R.id.recyclerView)!!,
            root.findViewById<MaterialButton>(R.id.saveButton)!!,
        )
    }
}
