/*
 * Holds the album grid's list and, for the included selection bar, that bar's own binding. bind
 * casts the root to LinearLayout and resolves both ids through ViewLookup.required, then binds the
 * bar from the bar's own root. The inflater never attaches; the root is added afterwards only when
 * asked and a parent is given.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R

/**
 * One album's grid (fragment_album_items): the date-grouped items and the selection bar.
 */
class AlbumItemsBinding(
    private val rootLayout: LinearLayout,
    val recyclerView: RecyclerView,
    val includedGroup: MediaSelectionBarBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AlbumItemsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AlbumItemsBinding {
            val root = inflater.inflate(R.layout.fragment_album_items, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): AlbumItemsBinding = AlbumItemsBinding(
            view as LinearLayout,
            ViewLookup.required(view, R.id.recyclerView),
            MediaSelectionBarBinding.bind(ViewLookup.required(view, R.id.includedGroup)),
        )
    }
}
