package trash

import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragments.trash.TrashFragment

/**
 * Runs on the UI thread after a restore from the trash failed: every mode shows the
 * restore-failure message, and nothing when the fragment is no longer attached to an activity.
 */
class TrashTask(private val fragment: TrashFragment, private val mode: Int) : Runnable {
    override fun run() {
        fragment.activity?.let { activity ->
            showToast(0, activity, "Failed to restore file")
        }
    }
}
