/*
 * Binds fragment_background for the background tool. bind casts the root and fetches the
 * ImageView, the colour ChipGroup and the done button, storing them in public properties. Only the
 * three-argument inflate exists, so a caller must always pass a parent, which may be null, and an
 * attach flag. The binding keeps no state beyond these references.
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
import com.google.android.material.chip.ChipGroup

/**
 * The background tool (fragment_background): the picture on its background, one chip per colour and the button that applies it.
 */
class FragmentBackgroundBinding(
    val rootView: ConstraintLayout,
    val imageView: ImageView,
    val colorGroup: ChipGroup,
    val doneButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBackgroundBinding {
            val root = inflater.inflate(R.layout.fragment_background, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * !! turns a missing id into a NullPointerException that does not name the id.
         */
        @JvmStatic
        fun bind(root: View): FragmentBackgroundBinding = FragmentBackgroundBinding(
            root as ConstraintLayout,
            root.findViewById<ImageView>(R.id.imageView)!!,
            root.findViewById<ChipGroup>(R.id.colorGroup)!!,
            root.findViewById<MaterialButton>(R.id.doneButton)!!,
        )
    }
}
