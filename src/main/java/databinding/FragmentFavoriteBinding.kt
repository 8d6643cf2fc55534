/*
 * Gives typed access to the favourites screen's views. Both inflate paths end in bind, which looks
 * each view up and throws at the !! when an id is absent; the empty view is exposed through a
 * small ViewBinding wrapper.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * The favourites screen (fragment_favorite): toolbar, the favourite files and folders, and the
 * message shown when there are none.
 */
class FragmentFavoriteBinding(
    val rootView: ConstraintLayout,
    val toolbar: MaterialToolbar,
    val recyclerView: RecyclerView,
    val noItemFound: ViewBinding,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentFavoriteBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFavoriteBinding {
            val root = inflater.inflate(R.layout.fragment_favorite, parent, false)
            // Unlike the Java bindings, a null parent with attachToParent true is skipped by the
            // safe call rather than throwing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentFavoriteBinding {
            // The empty view is wrapped in a ViewBinding lambda whose getRoot returns it, so
            // callers reach it through noItemFound.root without a binding class of its own. It is
            // looked up before the other views, so if it is absent that is reported first.
            val emptyView = root.findViewById<View>(R.id.noItemFound)!!
            return FragmentFavoriteBinding(
                root as ConstraintLayout,
                root.findViewById<MaterialToolbar>(R.id.toolbar)!!,
                root.findViewById<RecyclerView>(R.id.recyclerView)!!,
                ViewBinding { emptyView },
            )
        }
    }
}
