/*
 * Binds the sleep timer sheet, laid out like the speed sheet: a LinearLayout root with the timer
 * text, a close image, a slider named sliderSpeed, the labels txt5, txt1, txt15 and txt2, and the
 * set-timer button. inflate creates it detached and attaches it only on request. bind then casts
 * the root and finds each child by id, so a returned binding holds every view.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView

/**
 * Views of the sleep timer sheet (SleepTimerSheet).
 */
class SheetAudioTimerBinding(
    private val rootView: LinearLayout,
    val txtTimer: MaterialTextView,
    val imgClose: ImageView,
    val sliderSpeed: Slider,
    val txt5: MaterialTextView,
    val txt1: MaterialTextView,
    val txt15: MaterialTextView,
    val txt2: MaterialTextView,
    val btnSetTimer: MaterialButton
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SheetAudioTimerBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SheetAudioTimerBinding {
            val root = inflater.inflate(R.layout.sheet_audio_timer, parent, false)
            // With attachToParent true but no parent, nothing is attached and no error is raised.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Finds every view by its id; a missing one is named in the exception. */
        @JvmStatic
        fun bind(rootView: View): SheetAudioTimerBinding {
            // A null from findViewById becomes an exception naming the resource, which points
            // straight to the layout entry that lacks the id.
            fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return SheetAudioTimerBinding(
                rootView as LinearLayout,
                find(R.id.txtTimer),
                find(R.id.imgClose),
                find(R.id.sliderSpeed),
                find(R.id.txt5),
                find(R.id.txt1),
                find(R.id.txt15),
                find(R.id.txt2),
                find(R.id.btnSetTimer)
            )
        }
    }
}
