/*
 * Gives grid span sizes for four fragment screens, picking the screen by kind and letting one view
 * type fill the whole row while every other item takes a single column.
 */
package app.ui.grid

import androidx.recyclerview.widget.GridLayoutManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.more.MoreFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PicturesFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.album.AlbumItemsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.video.VideosFragment

class FragmentSpanSizeLookup(
    val fragment: BaseFragment<*>,
    val kind: Int,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // kind must match the fragment's class or the cast throws: 0 is MoreFragment, 1 is
        // PicturesFragment, 2 is AlbumItemsFragment, and any other value is VideosFragment.
        return when (kind) {
            0 -> {
                val f = fragment as MoreFragment
                val viewType = f.adapter.getItemViewType(position)
                // View type 0 spans all three columns.
                if (viewType == 0) 3 else 1
            }
            1 -> {
                val f = fragment as PicturesFragment
                if (f.picturesAdapter.getItemViewType(position) == 0) {
                    // Full width follows the fragment's current spanCount, so with 4 columns a
                    // view type 0 item returns 4.
                    f.spanCount
                } else {
                    1
                }
            }
            2 -> {
                val f = fragment as AlbumItemsFragment
                // Here view type 1, not 0, takes the whole row of gridSpanCount columns.
                if (f.adapter.getItemViewType(position) == 1) {
                    f.gridSpanCount
                } else {
                    1
                }
            }
            else -> {
                val f = fragment as VideosFragment
                if (f.adapter.getItemViewType(position) == 0) {
                    f.spanCount
                } else {
                    1
                }
            }
        }
    }
}
