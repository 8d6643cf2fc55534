/*
 * Forwards a button click to CopyMoveItemsDialog.onButtonActionPerformed with the clicked view's
 * tag. Every kind value, including ones outside 0 to 2, makes the same call with the same
 * argument.
 */
package app.dialogs2

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.ui.dialogs.CopyMoveItemsDialog

internal class CopyMoveClickListener(val dialog: CopyMoveItemsDialog, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.onButtonActionPerformed(v.tag)
            1 -> dialog.onButtonActionPerformed(v.tag)
            2 -> dialog.onButtonActionPerformed(v.tag)
            else -> dialog.onButtonActionPerformed(v.tag)
        }
    }
}
