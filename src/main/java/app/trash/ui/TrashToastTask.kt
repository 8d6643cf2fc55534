/*
 * A Runnable posted to the UI thread that shows a failure toast on the fragment's activity, and
 * does nothing once the fragment is detached.
 */
package app.trash.ui

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.preview.TrashPreviewFragment

class TrashToastTask(val fragment: TrashPreviewFragment, val mode: Int) : Runnable {
    override fun run() {
        val activity = fragment.activity
        if (activity != null) {
            showToast(0, activity, "Failed to restore file")
        }
    }
}
