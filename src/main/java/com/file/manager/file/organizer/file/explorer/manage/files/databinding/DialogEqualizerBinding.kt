/*
 * Binds dialog_equalizer for the equalizer sheet: a main switch, a blinder view, five
 * VerticalSeekbar bands with five band labels, and a switch plus a Slider for both bass boost and
 * surround. bind finds all eighteen children once, and the sheet then reaches them only through
 * these properties. The binding keeps no values of its own, so levels and switch states live in
 * the views.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.VerticalSeekbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView

/**
 * Views of the equalizer sheet (EqualizerSheet): preset button, five band bars, bass boost and surround.
 */
class DialogEqualizerBinding(
    private val rootView: LinearLayout,
    val btnFilters: MaterialButton,
    val imgClose: ImageView,
    val switchEqualizer: MaterialSwitch,
    val blinder: View,
    val seekBarFirst: VerticalSeekbar,
    val seekBarSecond: VerticalSeekbar,
    val seekBarThird: VerticalSeekbar,
    val seekBarFourth: VerticalSeekbar,
    val seekBarFifth: VerticalSeekbar,
    val txtFirstBand: MaterialTextView,
    val txtSecBand: MaterialTextView,
    val txtThirdBand: MaterialTextView,
    val txtFourthBand: MaterialTextView,
    val txtFifthBand: MaterialTextView,
    val switchBassBooster: MaterialSwitch,
    val bassSeekbar: Slider,
    val switchSurrounding: MaterialSwitch,
    val surroundingSeekbar: Slider
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogEqualizerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogEqualizerBinding {
            // Passing false keeps the inflater's return value the layout root, so bind's
            // LinearLayout cast applies to it. parent is used only for layout params, and the
            // optional attach happens on the next line.
            val root = inflater.inflate(R.layout.dialog_equalizer, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Finds every view by its id; a missing one is named in the exception. */
        @JvmStatic
        fun bind(rootView: View): DialogEqualizerBinding {
            fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // The eighteen finds must keep the constructor's order. seekBarFirst to seekBarFifth
            // fill the five seek bar properties in turn, and the band labels likewise, so swapping
            // two seek bar ids goes unnoticed because they share a type. blinder is taken as a
            // plain View, so any view type at that id passes.
            return DialogEqualizerBinding(
                rootView as LinearLayout,
                find(R.id.btnFilters),
                find(R.id.imgClose),
                find(R.id.switchEqualizer),
                find(R.id.blinder),
                find(R.id.seekBarFirst),
                find(R.id.seekBarSecond),
                find(R.id.seekBarThird),
                find(R.id.seekBarFourth),
                find(R.id.seekBarFifth),
                find(R.id.txtFirstBand),
                find(R.id.txtSecBand),
                find(R.id.txtThirdBand),
                find(R.id.txtFourthBand),
                find(R.id.txtFifthBand),
                find(R.id.switchBassBooster),
                find(R.id.bassSeekbar),
                find(R.id.switchSurrounding),
                find(R.id.surroundingSeekbar)
            )
        }
    }
}
