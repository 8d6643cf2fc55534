/*
 * Binds the audio more-menu sheet: a LinearLayout root with eight rows, starting with select all
 * and ending with details. inflate creates it detached, then bind resolves each row by id, failing
 * with the id's resource name if one is absent, so a returned binding always has every row.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.textview.MaterialTextView

/**
 * Rows of the audio more-menu sheet (AudioMoreMenuSheet).
 */
class SheetAudioMoreBinding(
    private val rootView: LinearLayout,
    val txtSelectAll: MaterialTextView,
    val copy: MaterialTextView,
    val move: MaterialTextView,
    val share: MaterialTextView,
    val favorite: MaterialTextView,
    val rename: MaterialTextView,
    val moveToLock: MaterialTextView,
    val details: MaterialTextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SheetAudioMoreBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SheetAudioMoreBinding {
            val root = inflater.inflate(R.layout.sheet_audio_more, parent, false)
            // Attaching happens here, after inflation, so bind always gets the inflated root
            // itself rather than the parent.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Finds every view by its id; a missing one is named in the exception. */
        @JvmStatic
        fun bind(rootView: View): SheetAudioMoreBinding {
            // Generic over the view type, so each call takes its type from the constructor
            // parameter it fills.
            fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            // A root that is not a LinearLayout fails the cast with a ClassCastException before
            // any row is looked up.
            return SheetAudioMoreBinding(
                rootView as LinearLayout,
                find(R.id.txtSelectAll),
                find(R.id.copy),
                find(R.id.move),
                find(R.id.share),
                find(R.id.favorite),
                find(R.id.rename),
                find(R.id.moveToLock),
                find(R.id.details)
            )
        }
    }
}
