package app.dialogs2

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.HandlePermissionDialog

/**
 * Click listener for [HandlePermissionDialog]: kind 0 dismisses the dialog and then invokes
 * [HandlePermissionDialog.onPositiveClick]; any other kind only dismisses the dialog.
 */
class PermissionDialogClickListener(
    val dialog: HandlePermissionDialog,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Dismissal comes before the callback, so the callback runs with the dialog
                // already closed and may open another dialog.
                dialog.dismiss()
                dialog.onPositiveClick?.invoke()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
