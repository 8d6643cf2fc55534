package app.dispatch

import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.DeCompressDialog
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * Runs one of several deferred actions, chosen by [runnableID], with [value] as its argument.
 */
class DispatchRunnable(val owner: Any, val value: Int, val runnableID: Int) : Runnable {

    override fun run() {
        when (runnableID) {
            // The binding is null once the dialog view is destroyed, so late progress updates are
            // ignored.
            2 -> {
                (owner as DeCompressDialog).binding?.let {
                    (it.progressBar as LinearProgressIndicator).progress = value
                }
            }
        }
    }
}
