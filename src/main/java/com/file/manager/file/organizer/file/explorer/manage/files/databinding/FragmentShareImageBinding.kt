/*
 * Binds fragment_share_image, the editor's last screen. Either inflate overload passes its tree to
 * bind, which casts the root to ConstraintLayout and fetches the ImageView and the share button by
 * id. The references never change afterwards.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.button.MaterialButton

/**
 * The last screen of the editor (fragment_share_image): the saved picture and its share button.
 */
class FragmentShareImageBinding(
    val rootView: ConstraintLayout,
    val imageView: ImageView,
    val shareButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentShareImageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentShareImageBinding {
            // attachToRoot stays false so the inflater returns the layout root itself. The attach,
            // when asked and parent is non-null, follows on the next line.
            val root = inflater.inflate(R.layout.fragment_share_image, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentShareImageBinding = FragmentShareImageBinding(
            root as ConstraintLayout,
            root.findViewById<ImageView>(R.id.imageView)!!,
            root.findViewById<MaterialButton>(R.id.shareButton)!!,
        )
    }
}
