/*
 * Handles a click on a doc viewer control: code 0 acts as a back press, and every other code
 * toggles the viewer's full-screen state.
 */
package app.listeners2

import android.view.View

import com.file.manager.file.organizer.file.explorer.manage.files.ui.activities.docViewer.DocViewerActivity

class DocViewerClickListener(val activity: DocViewerActivity, val i: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (i) {
            0 -> {
                activity.onBackPressed()
            }

            else -> {
                activity.toggleFullScreen()
            }
        }
    }
}
