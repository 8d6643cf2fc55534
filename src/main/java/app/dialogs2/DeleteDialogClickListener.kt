/*
 * Handles clicks on the delete dialog's views; the mode passed in picks a branch, but each branch
 * does the same thing.
 */
package app.dialogs2

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.DeleteDialog

/**
 * Click listener for DeleteDialog; both modes close the dialog first.
 */
class DeleteDialogClickListener(
    private val dialog: DeleteDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Neither branch does more than call dismiss().
        when (mode) {
            0 -> {
                dialog.dismiss()

            }

            else -> {
                dialog.dismiss()

            }
        }
    }
}
