/*
 * The downloads toolbar's menu handler. It acts only on select-all and reports every other item as
 * unhandled.
 */
package listeners

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.download.DownloadFragment

/**
 * The downloads toolbar's menu: select all selects every file in the current category; other
 * items are left to other handlers.
 */
class DownloadMenuItemListener(private val fragment: DownloadFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.selectAll) {
            // Selection goes through the fragment's adapter, so it covers the rows the adapter
            // currently holds.
            fragment.adapter.selectAll()
            // Returning true marks the tap as consumed. The false below lets the toolbar pass
            // other items on.
            return true
        }
        return false
    }
}
