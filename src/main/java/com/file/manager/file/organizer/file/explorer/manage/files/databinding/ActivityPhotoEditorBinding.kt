/*
 * View binding for activity_photo_editor, written in Kotlin. bind casts the root to LinearLayout
 * and looks up the toolbar by id, and both inflate forms end in bind.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * The photo editor's window (activity_photo_editor): the toolbar above the editor's navigation host.
 */
class ActivityPhotoEditorBinding(
    val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPhotoEditorBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityPhotoEditorBinding {
            val root = inflater.inflate(R.layout.activity_photo_editor, parent, false)
            // With a null parent, nothing is attached even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityPhotoEditorBinding = ActivityPhotoEditorBinding(
            root as LinearLayout,
            root.findViewById<MaterialToolbar>(R.id.toolbar)!!,
        )
    }
}
