/*
 * Binds fragment_photo_rotate for the rotate tool, which shows the picture in a CropImageView
 * beside a rotate button and a save button. Each inflate overload ends in bind, which casts the
 * root to ConstraintLayout and finds the three children once, so no lookup happens later.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.canhub.cropper.CropImageView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.button.MaterialButton

/**
 * The rotate tool (fragment_photo_rotate): the picture, the button that turns it a quarter and the button that applies it.
 */
class FragmentPhotoRotateBinding(
    val rootView: ConstraintLayout,
    val cropImageView: CropImageView,
    val rotateButton: MaterialButton,
    val saveButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPhotoRotateBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPhotoRotateBinding {
            val root = inflater.inflate(R.layout.fragment_photo_rotate, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * rotateButton and saveButton are both MaterialButton, so their ids must stay in this
         * order. Swapping them would wire each property to the other button without any error.
         */
        @JvmStatic
        fun bind(root: View): FragmentPhotoRotateBinding = FragmentPhotoRotateBinding(
            root as ConstraintLayout,
            root.findViewById<CropImageView>(R.id.cropImageView)!!,
            root.findViewById<MaterialButton>(R.id.rotateButton)!!,
            root.findViewById<MaterialButton>(R.id.saveButton)!!,
        )
    }
}
