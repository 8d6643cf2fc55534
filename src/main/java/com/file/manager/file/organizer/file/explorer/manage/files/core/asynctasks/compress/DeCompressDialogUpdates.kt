/*
 * Extension functions that let the compress and extract tasks change their progress dialog without
 * holding references to its views.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.asynctasks.compress

import android.view.View
import android.widget.TextView
import app.dialogs2.DialogTextUpdater
import app.dispatch.DispatchRunnable
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.DeCompressDialog

// What the compress and extract tasks show in their progress dialog. The tasks call these from
// their worker thread too, so each change is posted to the main thread; before the dialog's views
// exist (or after they are gone) a change is dropped.

/** The file being worked on (the archive at the start, then each entry). */
fun DeCompressDialog.setStatus(text: String) {
    // DialogTextUpdater receives the text and a number that selects the field: 2 for the status, 3
    // for the title, 0 for the percentage.
    activity?.runOnUiThread(DialogTextUpdater(this, text, 2))
}

/** The heading ("Complete", "Unable to compress files"...). */
fun DeCompressDialog.setTitle(text: String) {
    activity?.runOnUiThread(DialogTextUpdater(this, text, 3))
}

/** The percentage as text, e.g. "25%". */
fun DeCompressDialog.setPercentage(text: String) {
    activity?.runOnUiThread(DialogTextUpdater(this, text, 0))
}

/** The bar; callers give the percentage times 100 (2500 for 25%), the bar counts to 100. */
fun DeCompressDialog.setProgress(value: Int) {
    // This is integer division: 2550 becomes 25, and anything below 100 becomes 0, so the bar
    // moves only in whole percent.
    activity?.runOnUiThread(DispatchRunnable(this, value / 100, 2))
}

/** The count of files done, e.g. "3/10". */
fun DeCompressDialog.setFileCount(text: String) {
    // The count is written directly rather than through DialogTextUpdater. The safe calls on
    // dialog and findViewById mean nothing happens once the dialog or the view is gone.
    activity?.runOnUiThread {
        dialog?.findViewById<TextView>(R.id.txtFileSize)?.text = text
    }
}

/** A failed run: the bar goes away (the heading tells what failed). */
fun DeCompressDialog.handleDocumentCreationFailure() {
    activity?.runOnUiThread {
        // Only the bar is hidden; any texts already set stay on screen.
        dialog?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
    }
}

/** The run is over: the dialog's button becomes OK and closes it. */
fun DeCompressDialog.showBaseActionButton() {
    activity?.runOnUiThread {
        // The cancel button is reused as OK, and its earlier click listener is replaced.
        dialog?.findViewById<TextView>(R.id.btnCancel)?.apply {
            setText(android.R.string.ok)
            // dismissAllowingStateLoss closes the dialog even after the activity has saved its
            // state, where a plain dismiss would throw.
            setOnClickListener { dismissAllowingStateLoss() }
        }
    }
}
