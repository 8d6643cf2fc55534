/*
 * Binds the loading_dialog layout to a holder of its root view and its description text. Both
 * inflate overloads inflate without attaching, add the root to the parent when asked, and pass it
 * to bind, which finds the description by id or throws with the missing resource's name.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.textview.MaterialTextView

/**
 * The loading dialog's layout (R.layout.loading_dialog): its root and description text.
 */
class LoadingDialogBinding private constructor(
    private val rootView: View,
    val description: MaterialTextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoadingDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoadingDialogBinding {
            val root = inflater.inflate(R.layout.loading_dialog, parent, false)
            // With a null parent the safe call skips the add, so attachToParent true is ignored
            // rather than throwing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): LoadingDialogBinding {
            val description = view.findViewById<MaterialTextView>(R.id.description)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.description))
            return LoadingDialogBinding(view, description)
        }
    }
}
