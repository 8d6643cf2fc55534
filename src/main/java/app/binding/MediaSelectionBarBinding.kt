/*
 * Binds the selection-bar layout, a LinearLayout root with five buttons, and supplies ViewLookup,
 * the required-view finder that the Kotlin bindings here share. bind casts the root first and then
 * finds the buttons in constructor order. A root of another type therefore fails before any
 * lookup, and the first missing button is the one reported.
 */
package app.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R

/**
 * The selection bar of the pictures and album grids (layout_media_selection_bar, included as
 * includedGroup): share, copy, move (editButton), delete and more, in that order.
 */
class MediaSelectionBarBinding(
    private val rootLayout: LinearLayout,
    val shareButton: Button,
    val copyButton: Button,
    val editButton: Button,
    val deleteButton: Button,
    val moreButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootLayout

    companion object {
        @JvmStatic
        fun bind(view: View): MediaSelectionBarBinding = MediaSelectionBarBinding(
            view as LinearLayout,
            ViewLookup.required(view, R.id.shareButton),
            ViewLookup.required(view, R.id.copyButton),
            ViewLookup.required(view, R.id.editButton),
            ViewLookup.required(view, R.id.deleteButton),
            ViewLookup.required(view, R.id.moreButton),
        )
    }
}

/**
 * Finds a bound view by id; a missing one is reported by its resource name, as generated view
 * bindings do.
 */
internal object ViewLookup {
    /**
     * Unlike ViewBindings.findChildViewById, findViewById also matches the root itself. The type T
     * is not checked here, so a view of another class fails with ClassCastException where the
     * caller receives it as T.
     */
    fun <T : View> required(root: View, id: Int): T =
        root.findViewById(id) ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )
}
