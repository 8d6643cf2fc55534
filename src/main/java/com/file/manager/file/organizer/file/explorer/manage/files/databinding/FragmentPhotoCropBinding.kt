/*
 * Binds fragment_photo_crop, whose root holds a CropImageView and one button. Inflation always
 * ends in bind, which casts the root to ConstraintLayout and finds both children by id. No other
 * state is kept.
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
 * The crop tool (fragment_photo_crop): the crop view and the button that applies the crop.
 */
class FragmentPhotoCropBinding(
    val rootView: ConstraintLayout,
    val cropImageView: CropImageView,
    val cropButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPhotoCropBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPhotoCropBinding {
            // false keeps the return value the inflated root, which bind needs for its cast. When
            // attachToParent is true and parent is non-null, the view is added by hand instead.
            val root = inflater.inflate(R.layout.fragment_photo_crop, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentPhotoCropBinding = FragmentPhotoCropBinding(
            root as ConstraintLayout,
            root.findViewById<CropImageView>(R.id.cropImageView)!!,
            root.findViewById<MaterialButton>(R.id.cropButton)!!,
        )
    }
}
