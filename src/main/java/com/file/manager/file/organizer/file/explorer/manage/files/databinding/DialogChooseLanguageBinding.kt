/*
 * Holds the root LinearLayout and the RecyclerView of dialog_choose_language. Either inflate
 * overload builds the tree and passes it to bind, which resolves the one child by id once, so
 * reading contentView later needs no lookup. The one-argument inflate passes a null parent, so the
 * root's layout params are not resolved against any container.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R

/**
 * Views of the language dialog (ChooseLanguageDialog).
 */
class DialogChooseLanguageBinding(
    private val rootView: LinearLayout,
    val contentView: RecyclerView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogChooseLanguageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogChooseLanguageBinding {
            val root = inflater.inflate(R.layout.dialog_choose_language, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** Finds every view by its id; a missing one is named in the exception. */
        @JvmStatic
        fun bind(rootView: View): DialogChooseLanguageBinding {
            // T is inferred from the constructor parameter that receives the result, so a view of
            // another type fails there with ClassCastException. getResourceName runs only when the
            // lookup has already failed.
            fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return DialogChooseLanguageBinding(
                rootView as LinearLayout,
                find(R.id.contentView)
            )
        }
    }
}
