/*
 * Three small listeners for the main screen: the exit dialog's confirm button, the toolbar's
 * search item, and formatting for a native ad's media view.
 */
package listeners

import android.content.DialogInterface
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.runIfAlive
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.main.MainFragment

/**
 * "Exit" in the exit dialog: leaves the app, removing its task.
 */
class ExitConfirmListener(private val mainFragment: MainFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The dialog is dismissed first, so it is not left attached to an activity that is
        // finishing.
        dialog?.dismiss()
        // The lambda receives the fragment's activity. finishAndRemoveTask closes it and also
        // takes the task off the recents list.
        mainFragment.runIfAlive { activity -> activity.finishAndRemoveTask() }
    }
}

/**
 * The main toolbar's menu: search opens the search screen.
 */
class ToolbarMenuListener(private val mainFragment: MainFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            // The search screen is reached through the fragment's navigateTo helper. It is given
            // the current destination id and the target id.
            mainFragment.navigateTo(R.id.mainFragment, R.id.searchFragment)
            // Consumed here; every other item returns false for other handlers.
            return true
        }
        return false
    }
}

/**
 * Watches a native ad's media view: each picture added to it fills the view, cropped in its
 * centre, keeping its proportions.
 */
class NativeAdHierarchyListener(val type: Int) : ViewGroup.OnHierarchyChangeListener {
    /**
     * The type passed in is kept but never read. Every image child gets the same treatment.
     */
    override fun onChildViewAdded(parent: android.view.View?, child: android.view.View?) {
        if (child is ImageView) {
            child.adjustViewBounds = true
            child.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onChildViewRemoved(parent: android.view.View?, child: android.view.View?) {}
}
