/*
 * Handles toolbar menu clicks on the videos screen: the search item sets the file view model's
 * title to the videos string, then navigates from the videos destination to the search screen.
 */
package app.ui.videos

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.video.VideosFragment
import app.ui.videodocs.setTitle

class SearchMenuListener(val fragment: VideosFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val defaultIndex = VideosFragment.DEFAULT_INDEX
        val thiz = fragment
        var z = false
        if (item.itemId == R.id.search) {
            val fileViewModel = thiz.diComponent.fileViewModel()
            val string = thiz.getString(R.string.videos)
            fileViewModel.setTitle(string)
            thiz.navigateTo(R.id.videosFragment, R.id.action_videosFragment_to_searchFragment)
            z = true
        }
        // Stays false for every other item, which leaves that click unhandled.
        return z
    }
}
