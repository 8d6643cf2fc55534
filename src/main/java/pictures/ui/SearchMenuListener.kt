/*
 * Toolbar menu handler for the pictures screen. Pressing the search item sets the shared search
 * category to the pictures label, navigates to the search screen and consumes the click; other
 * items return false.
 */
package pictures.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.pictures.PicturesFragment

class SearchMenuListener(private val fragment: PicturesFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Handle search icon press
        return if (item.itemId == R.id.search) {
            fragment.diComponent.fileViewModel().searchCategory = fragment.getString(R.string.pictures)
            fragment.navigateTo(
                R.id.picturesFragment,
                R.id.action_picturesFragment_to_searchFragment
            )
            true
        } else false
    }
}
