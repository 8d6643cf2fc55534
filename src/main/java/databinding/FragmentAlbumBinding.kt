/*
 * Holds the album screen's two views, built elsewhere and passed in; with no inflate or bind,
 * getRoot just returns the LinearLayout.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The album list screen (fragment_album): a LinearLayout holding the albums' RecyclerView.
 */
class FragmentAlbumBinding(
    val rootLayout: LinearLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
