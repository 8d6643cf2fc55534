/*
 * Binds fragment_photo_adjust for the adjust tool. Only the three-argument inflate is offered. It
 * inflates with attachToRoot false, attaches by hand if asked and a parent exists, then calls bind
 * to fetch the ImageView, the two Sliders and the done button. The references are fixed at
 * construction and never change afterwards.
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
import com.google.android.material.slider.Slider

/**
 * The adjust tool (fragment_photo_adjust): the picture, the brightness and contrast sliders and the button that applies them.
 */
class FragmentPhotoAdjustBinding(
    val rootView: ConstraintLayout,
    val imageView: ImageView,
    val brightnessSlider: Slider,
    val contrastSlider: Slider,
    val doneButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPhotoAdjustBinding {
            val root = inflater.inflate(R.layout.fragment_photo_adjust, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * brightnessSlider and contrastSlider share the type Slider, so swapping their ids
         * compiles and runs but connects each property to the other slider.
         */
        @JvmStatic
        fun bind(root: View): FragmentPhotoAdjustBinding = FragmentPhotoAdjustBinding(
            root as ConstraintLayout,
            root.findViewById<ImageView>(R.id.imageView)!!,
            root.findViewById<Slider>(R.id.brightnessSlider)!!,
            root.findViewById<Slider>(R.id.contrastSlider)!!,
            root.findViewById<MaterialButton>(R.id.doneButton)!!,
        )
    }
}
